/*
 * Runs IMAP reading and SMTP sending through JavaMail for an Android app: each public call wraps
 * its work in a task object and queues it with runAsync on one background thread, and results
 * reach callers through post on the main thread. The internal helpers serve those tasks: they
 * resolve folders, choose message windows, parse headers and MIME bodies, build connection
 * properties and turn failures into hints. Login state lives in shared fields (isLoggedIn,
 * account, authCode, session, store). logout clears them, and ensureConnected reads them to
 * reconnect. Because the executor has a single thread, queued tasks run strictly in submission
 * order, so a logout queued after a fetch runs after it.
 */
package com.ixrotra.mmait.email

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.sun.mail.imap.IMAPFolder
import com.sun.mail.imap.IMAPStore
import com.sun.mail.imap.protocol.BASE64MailboxDecoder
import com.sun.mail.smtp.SMTPSendFailedException
import java.util.Date
import java.util.Properties
import java.util.concurrent.Executors
import javax.mail.Address
import javax.mail.Authenticator
import javax.mail.FetchProfile
import javax.mail.Flags
import javax.mail.Folder
import javax.mail.Message
import javax.mail.Part
import javax.mail.Session
import javax.mail.Store
import javax.mail.UIDFolder
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMultipart
import javax.mail.internet.MimeUtility
import javax.mail.search.FlagTerm

/**
 * 邮件客户端门面。
 */
object MailClient {
    /**
     * With one worker thread, every block passed to runAsync runs alone, so tasks never touch the
     * shared store and session fields at the same time.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Bound to the main looper, so anything handed to post runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 3 * 1024 * 1024 = 3,145,728 bytes. buildDataUri refuses to inline any part larger than this.
     */
    private const val MAX_INLINE_IMAGE_SIZE = 3 * 1024 * 1024
    /**
     * Asking for envelope, flags, content info and UID together lets a folder prefetch these for a
     * batch of messages, rather than fetching them message by message.
     */
    internal val LIST_FETCH_PROFILE = FetchProfile().apply {
        add(FetchProfile.Item.ENVELOPE)
        add(FetchProfile.Item.FLAGS)
        add(FetchProfile.Item.CONTENT_INFO)
        add(UIDFolder.FetchProfileItem.UID)
    }

    var onGlobalError: ((String) -> Unit)? = null

    /**
     * Volatile so a value written by the worker thread is seen by main-thread readers. Only code
     * in this module can change it.
     */
    @Volatile
    var isLoggedIn: Boolean = false
        internal set

    /** 任务里以函数形式读取登录状态 */
    @JvmName("isLoggedInNow")
    fun isLoggedIn(): Boolean = isLoggedIn

    /**
     * Kept after login so that ensureConnected can reconnect with the same credentials. logout
     * sets both back to null.
     */
    internal var account: String? = null
    internal var authCode: String? = null

    /**
     * closeStoreQuietly nulls both. providerOfSession derives the provider from this store's URL
     * host.
     */
    internal var session: Session? = null
    internal var store: Store? = null

    fun login(
        provider: MailProvider,
        account: String,
        authCode: String,
        displayName: String = "",
        onResult: (success: Boolean, error: String) -> Unit
    ) = runAsync(LoginAction(provider, account, authCode, displayName, onResult))

    fun fetchLatestMails(
        limit: Int = 10,
        folderName: String = "INBOX",
        onResult: (success: Boolean, mails: List<EmailMessage>, error: String) -> Unit
    ) = runAsync(LatestMailsFetch(folderName, limit, onResult))

    fun fetchAllMails(
        limitPerFolder: Int = 20,
        fetchAll: Boolean = true,
        onResult: (success: Boolean, allMails: List<EmailMessage>, error: String) -> Unit
    ) = runAsync(MailClientFetchAllMailsTask(limitPerFolder, onResult))

    fun fetchMailsPage(
        page: Int = 0,
        pageSize: Int = 20,
        onResult: (success: Boolean, newMails: List<EmailMessage>, hasMore: Boolean, error: String) -> Unit
    ) {
        // The unfiltered paged view is the ALL folder type with the same paging.
        fetchMailsPageByType(MailFolderType.ALL, page, pageSize, onResult)
    }

    /**
     * The second argument grows with the page number. Page 2 with pageSize 20 gives (2 + 1) * 20 =
     * 60.
     */
    fun fetchMailsPageByType(
        type: MailFolderType,
        page: Int = 0,
        pageSize: Int = 20,
        onResult: (success: Boolean, items: List<EmailMessage>, hasMore: Boolean, error: String) -> Unit
    ) = runAsync { FetchMailsPageTask(type, (page + 1) * pageSize, page, pageSize, onResult).run() }

    /** 按日期查询邮件 */
    fun fetchMailsByDate(
        date: Date,
        type: MailFolderType = MailFolderType.ALL,
        useSentDate: Boolean = false,
        page: Int = 0,
        pageSize: Int = 20,
        onResult: (success: Boolean, items: List<EmailMessage>, hasMore: Boolean, error: String) -> Unit
    ) = runAsync { FetchMailsByDateTask(date, useSentDate, type, page, pageSize, onResult).run() }

    fun fetchInboxStats(onResult: (success: Boolean, total: Int, unread: Int, error: String) -> Unit) =
        runAsync(InboxStatsFetch(onResult))

    internal fun resolveFolders(store: Store, type: MailFolderType): List<Folder> {
        // The "*" pattern lists folders at every depth, not just top level. A listing failure
        // propagates to the calling task.
        val all = store.defaultFolder.list("*")
        // Both sides are lowercased, so "Sent Messages" matches the keyword "sent".
        fun containsKeyword(name: String, keywords: List<String>) =
            keywords.any { name.lowercase().contains(it.lowercase()) }

        return when (type) {
            // The default folder and any trash, junk or spam folder are left out, judged by the
            // folder's last name component.
            MailFolderType.ALL -> all.filterNot { shouldSkipFolder(it) }
            MailFolderType.INBOX -> all.filter { it.fullName.equals("INBOX", ignoreCase = true) }
            // Unread and flagged views look across the same folders as ALL. The flag filtering
            // happens later, in fetchFolderMessagesByType.
            MailFolderType.UNREAD, MailFolderType.FLAGGED -> all.filterNot { shouldSkipFolder(it) }
            // Matches on the full path, so a subfolder such as "Work/Sent" counts as well.
            MailFolderType.SENT -> all.filter {
                containsKeyword(it.fullName, listOf("sent", "已发送"))
            }
            MailFolderType.DRAFTS -> {
                val fromList = all.filter {
                    containsKeyword(it.fullName, listOf("draft", "草稿"))
                }
                // This fallback runs only when no listed name matched. Each well-known name is
                // probed, and a failing exists() counts as absent, so the result may still be
                // empty.
                fromList.ifEmpty {
                    val candidates = listOfNotNull(
                        store.getFolder("Drafts").takeIf { runCatching { it.exists() }.getOrDefault(false) },
                        store.getFolder("草稿箱").takeIf { runCatching { it.exists() }.getOrDefault(false) }
                    )
                    candidates
                }
            }
            // Uses the name-based trash test, which also tries decoding the IMAP modified UTF-7
            // name.
            MailFolderType.DELETED -> all.filter { isTrashFolder(it) }
        }
    }

    /**
     * Unread and flagged views use a server-side flag search and keep only the last window
     * results, so 150 unread messages with window 60 keep the final 60 hits. Every other type
     * takes the newest window by sequence number through fetchLatestMessages.
     */
    internal fun fetchFolderMessagesByType(
        folder: Folder,
        type: MailFolderType,
        window: Int
    ): Array<Message> {
        return when (type) {
            MailFolderType.UNREAD -> folder.search(FlagTerm(Flags(Flags.Flag.SEEN), false)).let { msgs ->
                if (msgs.size > window) msgs.takeLast(window).toTypedArray() else msgs
            }
            MailFolderType.FLAGGED -> folder.search(FlagTerm(Flags(Flags.Flag.FLAGGED), true)).let { msgs ->
                if (msgs.size > window) msgs.takeLast(window).toTypedArray() else msgs
            }
            else -> fetchLatestMessages(folder, window)
        }
    }

    fun listFolders(onResult: (success: Boolean, folders: List<String>, error: String) -> Unit) =
        runAsync(ListFoldersTask(onResult))

    fun sendMail(
        to: String,
        subject: String,
        body: String,
        cc: String? = null,
        isHtml: Boolean = false,
        onResult: (success: Boolean, error: String) -> Unit
    ) = runAsync(SendMailAction(to, cc, subject, isHtml, body, onResult))

    /**
     * "Name <user@host>" gives "user@host". Input with no angle brackets, or with '>' before '<',
     * comes back only trimmed.
     */
    internal fun extractPureAddress(raw: String): String {
        val trimmed = raw.trim()
        val start = trimmed.indexOf('<')
        val end = trimmed.lastIndexOf('>')
        return if (start >= 0 && end > start) {
            trimmed.substring(start + 1, end).trim()
        } else {
            trimmed
        }
    }

    /**
     * A bare user name gets the provider's suffix appended as is. Input that already holds '@', or
     * a provider that is null or has no suffix, is returned trimmed.
     */
    internal fun normalizeAccount(provider: MailProvider?, raw: String): String {
        val trimmed = raw.trim()
        if (trimmed.contains('@')) return trimmed
        val suffix = provider?.suffix
        return if (suffix != null) "${trimmed}${suffix}" else trimmed
    }

    /**
     * CR and LF first become spaces, then every other character below 0x20 is dropped, so "a\r\nb"
     * becomes "a  b" and stays on one header line. Characters from 0x20 upward, including DEL, are
     * kept.
     */
    internal fun sanitizeHeaderValue(value: String): String {
        val noCrlf = value.map { c -> if (c == '\r' || c == '\n') ' ' else c }.joinToString("")
        return noCrlf.filter { it.code >= 0x20 }
    }

    internal fun parseCleanAddresses(input: String): Array<InternetAddress> {
        // ASCII and full-width commas and semicolons, and spaces (as the compose check allows),
        // separate addresses. Blank entries are skipped, so empty input gives an empty array. A
        // malformed entry makes InternetAddress throw.
        val parts = input.split(',', ';', ' ', '\uFF0C', '\uFF1B').map { it.trim() }.filter { it.isNotEmpty() }
        // "a@x；b@y" splits on the full-width semicolon into two InternetAddress objects.
        return parts.map { InternetAddress(it) }.toTypedArray()
    }

    /**
     * Logs the SMTP reply code and command, then picks a hint from the exception text. "502" is
     * tested before "550", so text containing both gets the 502 hint, which names the SMTP stage
     * where it failed.
     */
    internal fun buildSendErrorHint(e: SMTPSendFailedException): String {
        val msg = e.message.orEmpty()
        Log.e("MailClient", "SMTP 发送失败：returnCode=${e.returnCode} command=${e.command} msg=${msg}")
        return when {
            msg.contains("502", ignoreCase = true) ->
                "邮件被邮箱服务器拒绝（502，发生在 ${e.command ?: "SMTP"} 阶段）。可能原因：\n" +
                    "1. 未使用「授权码」登录，或 SMTP 服务未开启；\n" +
                    "2. 发件账号与登录账号不一致；\n" +
                    "3. 账号被安全风控拦截，请登录网页版邮箱完成验证后再试"
            msg.contains("550", ignoreCase = true) -> "邮件被邮箱服务器拒绝（550）：$msg"
            else -> "发送失败：$msg"
        }
    }

    // ========== 缓存 / 设置模块 ==========

    fun loginWithCache(
        provider: MailProvider,
        account: String,
        authCode: String,
        type: MailFolderType = MailFolderType.INBOX,
        onCached: (List<EmailMessage>) -> Unit = EmptyCachedEmailsCallback,
        onResult: (success: Boolean, error: String) -> Unit
    ) {
        // The cache is read on the calling thread, and hits are posted before login is queued. A
        // caller can therefore show stored mail while the connection is still being made. An empty
        // cache skips onCached entirely.
        val cached = MailCacheManager.getCachedEmailsByType(account, type)
        if (cached.isNotEmpty()) post(CachedEmailsDelivery(onCached, cached))
        login(provider, account, authCode, onResult = LoginResultForwarder(onResult))
    }

    fun switchAccount(
        account: String,
        onCached: (List<EmailMessage>) -> Unit = CachedEmailsIgnorer,
        onResult: (success: Boolean, error: String) -> Unit
    ) {
        // Each failure here is reported through post rather than by calling onResult directly, so
        // callers always get their answer on the main thread after this method returns.
        val stored = MailCacheManager.getAccount(account)
        if (stored == null) {
            post(NoCredentialsCallback(onResult))
            return
        }
        // A stored provider name that no longer maps to a MailProvider is treated as expired
        // service info instead of falling back to another provider.
        val provider = MailProvider.of(stored.providerName)
        if (provider == null) {
            post(ServiceInfoExpiredCallback(onResult))
            return
        }
        loginWithCache(
            provider = provider,
            account = account,
            authCode = stored.authCode,
            onCached = onCached,
            onResult = onResult
        )
    }

    // ========== 详情模块 ==========

    fun fetchMessageDetail(
        folderName: String,
        uid: Long,
        onResult: (success: Boolean, detail: EmailDetailContent?, error: String) -> Unit
    ) = runAsync(FetchMessageDetailTask(folderName, uid, onResult))

    fun setRead(
        folderName: String,
        uid: Long,
        read: Boolean,
        onResult: ((success: Boolean, error: String) -> Unit)? = null
    ) {
        // Read and flagged updates share one task. They differ only in the flag and in the
        // callback wrapper, which receives the folder, the UID and the new value.
        setFlags(folderName, uid, Flags.Flag.SEEN, read, ReadStateCallback(folderName, uid, read, onResult))
    }

    fun setFlagged(
        folderName: String,
        uid: Long,
        flagged: Boolean,
        onResult: ((success: Boolean, error: String) -> Unit)? = null
    ) {
        setFlags(folderName, uid, Flags.Flag.FLAGGED, flagged, FlagUpdateCallback(folderName, uid, flagged, onResult))
    }

    private fun setFlags(
        folderName: String,
        uid: Long,
        flag: Flags.Flag,
        set: Boolean,
        onResult: (success: Boolean, error: String) -> Unit
    ) = runAsync(SetFlagsTask(folderName, uid, flag, set, onResult))

    fun deleteMessage(folderName: String, uid: Long, onResult: (success: Boolean, error: String) -> Unit) =
        runAsync(MailClientDeleteMessageTask(folderName, uid, onResult))

    /**
     * IMAP sends non-ASCII folder names in modified UTF-7, so a name like 回收站 may only match after
     * decoding. Both the raw and the decoded forms are tested.
     */
    internal fun isTrashFolder(folderName: String): Boolean {
        val trashKeywords = listOf("deleted", "trash", "已删除", "回收站")
        return folderName.lowercase().containsAny(trashKeywords) ||
            decodeImapFolderName(folderName).lowercase().containsAny(trashKeywords)
    }

    /**
     * Uses the folder's last name component, not its full path.
     */
    private fun isTrashFolder(folder: Folder): Boolean = isTrashFolder(folder.name)

    /**
     * Only the keywords are lowercased here. Callers lowercase the receiver before calling.
     */
    private fun String.containsAny(keywords: List<String>): Boolean =
        keywords.any { contains(it.lowercase()) }

    /**
     * A name that is not valid modified UTF-7 is returned unchanged rather than failing the trash
     * test.
     */
    private fun decodeImapFolderName(raw: String): String {
        return try {
            BASE64MailboxDecoder.decode(raw)
        } catch (_: Exception) {
            raw
        }
    }

    /**
     * Returns the first trash match in listing order. Any listing error yields null instead of an
     * exception.
     */
    internal fun findTrashFolder(store: Store): Folder? = try {
        store.defaultFolder.list("*").firstOrNull(::isTrashFolder)
    } catch (_: Exception) {
        null
    }

    fun getCachedEmails(account: String, type: MailFolderType = MailFolderType.INBOX): List<EmailMessage> =
        MailCacheManager.getCachedEmailsByType(account, type)

    fun getCurrentCachedEmails(type: MailFolderType = MailFolderType.INBOX): List<EmailMessage> =
        MailCacheManager.getCachedEmailsByTypeCurrent(type)

    fun fetchMessageContent(folderName: String, uid: Long, onResult: (success: Boolean, content: String) -> Unit) =
        runAsync(FetchMessageContentTask(folderName, uid, onResult))

    fun getSavedAccounts() = MailCacheManager.getSavedAccounts()

    fun removeAccount(account: String) {
        MailCacheManager.removeAccount(account)
        // Only removing the account that is currently logged in also queues a logout.
        if (this.account == account) logout()
    }

    fun logout() {
        // Runs on the worker thread, so tasks already queued finish first with the old connection.
        // Credentials are cleared only after the store is closed.
        runAsync {
            closeStoreQuietly()
            isLoggedIn = false
            account = null
            authCode = null
            post { Log.d("MailClient", "已退出登录") }
        }
    }

    // ========== 内部通用 ==========

    internal fun ensureConnected(store: Store): Boolean {
        // Reconnection needs three things: a provider found from the store field's host (not from
        // this argument), a saved account and a saved auth code. If any is missing, the result is
        // false without trying to connect.
        if (store.isConnected) return true
        Log.w("MailClient", "IMAP 连接已断开，尝试重连...")
        return try {
            val provider = providerOfSession() ?: return false
            val acc = account
            val code = authCode
            if (acc == null || code == null) return false
            // Reconnects the same store object to the provider's host and port, then sends the
            // IMAP ID again. Any exception is logged and turned into false.
            store.connect(provider.imapHost, provider.imapPort, acc, code)
            sendImapId(store)
            true
        } catch (e: Exception) {
            Log.e("MailClient", "重连失败", e)
            false
        }
    }

    internal fun fetchFolderMessages(store: Store, folderName: String, limit: Int): List<EmailMessage> {
        val folder = store.getFolder(folderName)
        // Opening READ_ONLY means reading message bodies here does not mark them as seen on the
        // server.
        folder.open(Folder.READ_ONLY)
        try {
            Log.d("MailClient", "$folderName messageCount=${folder.messageCount}")
            val messages = fetchLatestMessages(folder, limit)
            Log.d("MailClient", "fetched messages=${messages.size}")
            // Messages that fail to parse come back as null and are dropped, so the list can be
            // shorter than limit.
            return messages.mapNotNull { parseMessage(folder, it) }
        } finally {
            // Closed with expunge false in finally, and close errors are ignored, so the folder is
            // released even when parsing throws.
            runCatching { folder.close(false) }
        }
    }

    internal fun shouldSkipFolder(folder: Folder): Boolean {
        if (folder === store?.defaultFolder) return true
        val name = folder.name.lowercase()
        // This list adds junk and spam to the trash keywords used by isTrashFolder.
        val skipKeywords = listOf("deleted", "trash", "已删除", "回收站", "垃圾", "junk", "spam")
        return skipKeywords.any { name.contains(it) }
    }

    internal fun cacheEmailsByType(list: List<EmailMessage>, type: MailFolderType) {
        // Without a logged-in account, nothing is cached.
        account?.let { MailCacheManager.saveEmailsByType(it, type, list) }
    }

    internal fun createAuthenticator(account: String, authCode: String): Authenticator =
        MailClientAuthenticator(account, authCode)

    /**
     * Uses implicit SSL for IMAP, with a 15 second connect timeout and a 20 second read timeout.
     */
    internal fun buildImapProperties(provider: MailProvider) = Properties().apply {
        put("mail.store.protocol", "imaps")
        put("mail.imaps.host", provider.imapHost)
        put("mail.imaps.port", provider.imapPort.toString())
        put("mail.imaps.ssl.enable", "true")
        put("mail.imaps.connectiontimeout", "15000")
        put("mail.imaps.timeout", "20000")
        put("mail.imap.partialfetch", "false")
        put("mail.imap.fetchsize", "1048576")
    }

    /**
     * Exactly one of STARTTLS and implicit SSL is enabled, chosen by the provider's smtpStartTls
     * setting.
     */
    internal fun buildSmtpProperties(provider: MailProvider) = Properties().apply {
        put("mail.smtp.host", provider.smtpHost)
        put("mail.smtp.port", provider.smtpPort.toString())
        put("mail.smtp.auth", "true")
        put("mail.smtp.connectiontimeout", "15000")
        put("mail.smtp.timeout", "20000")
        if (provider.smtpStartTls) {
            put("mail.smtp.starttls.enable", "true")
            put("mail.smtp.ssl.enable", "false")
        } else {
            put("mail.smtp.ssl.enable", "true")
            put("mail.smtp.starttls.enable", "false")
        }
    }

    /**
     * Proves that the SMTP credentials work by opening and closing an authenticated transport on a
     * fresh session. A failed connect throws to the caller, while close errors are ignored.
     */
    internal fun checkSmtp(provider: MailProvider, account: String, authCode: String) {
        val smtpSession = Session.getInstance(
            buildSmtpProperties(provider),
            createAuthenticator(account, authCode)
        )
        val transport = smtpSession.transport
        try {
            transport.connect()
        } finally {
            runCatching { transport.close() }
        }
    }

    /**
     * Sends the IMAP ID command with a client name and vendor. Non-IMAP stores are skipped, and
     * any failure is only logged, so it never fails a login or a reconnect.
     */
    internal fun sendImapId(store: Store) {
        try {
            val imapStore = store as? IMAPStore ?: return
            imapStore.id(hashMapOf(
                "name" to "com.ixrotra.mmait",
                "vendor" to "mode"
            ))
            Log.d("MailClient", "IMAP ID 发送成功")
        } catch (e: Exception) {
            Log.w("MailClient", "IMAP ID 发送失败（可忽略）：${e.message}")
        }
    }

    /**
     * Sequence numbers start at 1 and the newest are last. With 100 messages and limit 20, start
     * is 100 − 20 + 1 = 81, so 81..100 are fetched. A limit above total is capped, so start
     * becomes 1.
     */
    internal fun fetchLatestMessages(folder: Folder, limit: Int): Array<javax.mail.Message> {
        val total = folder.messageCount
        if (total <= 0) return emptyArray()
        val start = total - limit.coerceAtMost(total) + 1
        return folder.getMessages(start, total)
    }

    /**
     * Full parse: this downloads the body, which is cut to 5000 characters. The UID is −1 when the
     * folder is not an IMAPFolder, and the date falls back from sent to received. Any exception
     * yields null, so callers drop the message.
     */
    internal fun parseMessage(folder: Folder, message: javax.mail.Message): EmailMessage? =
        try {
            val imapFolder = folder as? IMAPFolder
            EmailMessage(
                uid = imapFolder?.getUID(message) ?: -1L,
                folderName = folder.fullName,
                messageId = message.getHeader("Message-ID")?.firstOrNull()?.trim(),
                subject = decodeText(message.subject) ?: "(无主题)",
                from = parseFrom(message.from),
                to = parseAddress(message.getRecipients(javax.mail.Message.RecipientType.TO)),
                sendDate = message.sentDate ?: message.receivedDate,
                content = extractContent(message).take(5000),
                hasAttachment = hasAttachment(message),
                isRead = message.flags.contains(Flags.Flag.SEEN),
                isFlagged = message.flags.contains(Flags.Flag.FLAGGED)
            )
        } catch (_: Exception) {
            null
        }

    /**
     * Light parse for lists: the body is never downloaded, so content stays empty. The attachment
     * state is guessed from the content type, and a blank sender falls back to the logged-in
     * account, or "" if there is none.
     */
    internal fun parseMessageLight(folder: Folder, message: javax.mail.Message): EmailMessage? =
        try {
            val imapFolder = folder as? IMAPFolder
            val parsedFrom = parseFrom(message.from)
            EmailMessage(
                uid = imapFolder?.getUID(message) ?: -1L,
                folderName = folder.fullName,
                messageId = message.getHeader("Message-ID")?.firstOrNull()?.trim(),
                subject = decodeText(message.subject) ?: "(无主题)",
                from = parsedFrom.ifBlank { account ?: "" },
                to = parseAddress(message.getRecipients(javax.mail.Message.RecipientType.TO)),
                sendDate = message.sentDate ?: message.receivedDate,
                content = "",
                hasAttachment = hasAttachmentByType(message),
                isRead = message.flags.contains(Flags.Flag.SEEN),
                isFlagged = message.flags.contains(Flags.Flag.FLAGGED)
            )
        } catch (_: Exception) {
            null
        }

    /**
     * Checks only the top-level type. multipart/mixed gives true even when no part is disposed as
     * an attachment, and multipart/alternative gives false.
     */
    private fun hasAttachmentByType(message: javax.mail.Message): Boolean = try {
        val type = message.contentType?.lowercase().orEmpty()
        type.contains("multipart/mixed") || type.contains("multipart/related")
    } catch (_: Exception) {
        false
    }

    /**
     * Null or empty sender arrays give "". Several senders are joined with "; ".
     */
    private fun parseFrom(from: Array<Address>?): String {
        return from?.takeIf { it.isNotEmpty() }
            ?.joinToString("; ", transform = AddressToText)
            ?: ""
    }

    private fun parseAddress(addresses: Array<Address>?): String {
        return addresses?.takeIf { it.isNotEmpty() }?.joinToString("; ") { it.toString() } ?: ""
    }

    /**
     * Decodes MIME encoded words in headers. If decoding fails, the raw text is returned rather
     * than null.
     */
    internal fun decodeText(text: String?): String? {
        if (text == null) return null
        return try {
            MimeUtility.decodeText(text)
        } catch (_: Exception) {
            text
        }
    }

    /**
     * If the body cannot be loaded, the result is "". A plain string body is used as is, a
     * multipart body is walked, and other content objects fall back to toString.
     */
    internal fun extractContent(message: javax.mail.Message): String {
        val content = try {
            message.content
        } catch (_: Exception) {
            return ""
        }
        return when {
            content is String -> content
            content is MimeMultipart -> extractFromMultipart(content)
            content != null -> content.toString()
            else -> ""
        }.trim()
    }

    /**
     * Concatenates every text/plain part, including parts in nested multiparts, one newline after
     * each, and skips parts disposed as attachments. The first text/html part is used only when no
     * plain text was found. A nested multipart applies the same rule itself and appends its
     * result.
     */
    private fun extractFromMultipart(multipart: MimeMultipart): String {
        val sb = StringBuilder()
        var htmlContent: String? = null
        val partCount = try {
            // If the part count cannot be read, it counts as zero parts, so the result is "".
            multipart.count
        } catch (_: Exception) {
            0
        }
        for (i in 0 until partCount) {
            try {
                val part = multipart.getBodyPart(i)
                val disposition = part.disposition
                if ("attachment".equals(disposition, ignoreCase = true)) continue
                when {
                    part.isMimeType("text/plain") -> {
                        try {
                            sb.append(part.content).append("\n")
                        } catch (_: Exception) {
                            // ignore
                        }
                    }
                    // Once an HTML body is kept, later HTML parts match no branch and are ignored.
                    part.isMimeType("text/html") && htmlContent == null -> {
                        try {
                            htmlContent = part.content as? String
                        } catch (_: Exception) {
                            // ignore
                        }
                    }
                    part.isMimeType("multipart/*") -> {
                        try {
                            (part.content as? MimeMultipart)?.let { nested ->
                                sb.append(extractFromMultipart(nested))
                            }
                        } catch (_: Exception) {
                            // ignore
                        }
                    }
                }
            } catch (_: Exception) {
                // A failure while reading a part's headers stops the loop, keeping the text
                // gathered so far.
                break
            }
        }
        val result = sb.toString().trim()
        return when {
            result.isNotEmpty() -> result
            htmlContent != null -> htmlToText(htmlContent)
            else -> ""
        }
    }

    /**
     * Line-break and paragraph tags become newlines, all other tags are removed, five entities are
     * decoded, and runs of three or more newlines shrink to one blank line. "<p>Hi<br/>there</p>"
     * becomes "Hi\nthere".
     */
    private fun htmlToText(html: String): String =
        html.replace(Regex("<br\\s*/?>", RegexOption.IGNORE_CASE), "\n")
            .replace(Regex("<p[^>]*>", RegexOption.IGNORE_CASE), "\n")
            .replace(Regex("<[^>]+>"), "")
            .replace("&nbsp;", " ")
            .replace("&amp;", "&")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
            .replace(Regex("\n{3,}"), "\n\n")
            .trim()

    /**
     * Loads the full content. Only multipart bodies can have attachments here, and any failure
     * counts as none.
     */
    private fun hasAttachment(message: javax.mail.Message): Boolean {
        return try {
            val content = message.content
            content is MimeMultipart && containsAttachment(content)
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Searches depth first for a part disposed as an attachment. Errors while reading a nested
     * part are skipped, while errors at this level propagate to hasAttachment.
     */
    private fun containsAttachment(multipart: MimeMultipart): Boolean {
        for (i in 0 until multipart.count) {
            val part = multipart.getBodyPart(i)
            if ("attachment".equals(part.disposition, ignoreCase = true)) return true
            if (part.isMimeType("multipart/*")) {
                try {
                    if ((part.content as? MimeMultipart)?.let { containsAttachment(it) } == true) return true
                } catch (_: Exception) {
                    // ignore
                }
            }
        }
        return false
    }

    internal fun parseMessageDetail(message: javax.mail.Message): EmailDetailContent {
        val plainText = StringBuilder()
        val htmlText = StringBuilder()
        val attachments = mutableListOf<AttachmentInfo>()
        val cidMap = HashMap<String, String>()

        // The walk only visits leaf parts; the collector keeps the first plain and HTML bodies,
        // lists named or disposed parts as attachments and embeds inline images by Content-ID.
        walkParts(message, MessageDetailCollector(plainText, htmlText, attachments, cidMap))

        // Every inline image's Content-ID reference is replaced by its data URI, in both the cid:x
        // and cid:<x> forms, ignoring case. A src of "cid:img1" with a map entry for img1 becomes
        // a data:image/... URI.
        var resolvedHtml = htmlText.toString()
        if (resolvedHtml.isNotEmpty() && cidMap.isNotEmpty()) {
            cidMap.forEach { (cid, dataUri) ->
                resolvedHtml = resolvedHtml.replace("cid:$cid", dataUri, ignoreCase = true)
                    .replace("cid:<$cid>", dataUri, ignoreCase = true)
            }
        }

        return EmailDetailContent(
            html = resolvedHtml.trim(),
            text = plainText.trim().toString(),
            attachments = attachments
        )
    }

    /**
     * Visits leaf parts depth first, in document order. An error reading one multipart's count or
     * children is logged and skips that multipart's remaining parts, while its siblings higher up
     * are still visited.
     */
    private fun walkParts(part: Part, action: (Part) -> Unit) {
        try {
            if (part.isMimeType("multipart/*")) {
                val mp = part.content as? MimeMultipart ?: return
                for (i in 0 until mp.count) {
                    walkParts(mp.getBodyPart(i), action)
                }
            } else {
                action(part)
            }
        } catch (e: Exception) {
            Log.w("MailClient", "遍历 MIME 结构异常：${e.message}")
        }
    }

    /**
     * A stream body is read as UTF-8 whatever charset the part declares. Other content types, and
     * any error, give "".
     */
    internal fun readPartText(part: Part): String = try {
        when (val c = part.content) {
            is String -> c
            is java.io.InputStream -> c.bufferedReader(Charsets.UTF_8).use { it.readText() }
            else -> ""
        }
    } catch (_: Exception) {
        ""
    }

    /**
     * "<abc@x>" becomes "abc@x", so it matches the bare cid:abc@x form in HTML. Null or blank
     * input gives null.
     */
    internal fun normalizeCid(contentID: String?): String? {
        if (contentID.isNullOrBlank()) return null
        return contentID.trim().removePrefix("<").removeSuffix(">")
    }

    internal fun buildDataUri(part: Part): String? {
        return try {
            val size = part.size
            // The size is whatever the part reports, which need not equal the decoded byte count.
            // An unknown or zero size, or one over 3,145,728, gives null, so the image is not
            // inlined.
            if (size <= 0 || size > MAX_INLINE_IMAGE_SIZE) return null

            val bytes = part.inputStream.use { it.readBytes() }
            val mime = part.contentType ?: "image/png"
            // Parameters are stripped, so "image/jpeg; name=a.jpg" becomes "image/jpeg". A missing
            // type defaults to image/png.
            val cleanMime = mime.substringBefore(';').trim()
            val base64 = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)
            "data:$cleanMime;base64,$base64"
        } catch (_: Exception) {
            null
        }
    }

    internal fun providerOfSession(): MailProvider? {
        // The provider is found by exact match between the store's host and a provider's imapHost.
        // There is no result when there is no store, no host or no match.
        val host = store?.urlName?.host ?: return null
        return MailProvider.values().find { it.imapHost == host }
    }

    internal fun closeStoreQuietly() {
        // The fields are cleared even if close fails. Login state and credentials are left for the
        // caller to reset.
        runCatching { store?.close() }
        store = null
        session = null
    }

    internal fun buildLoginErrorHint(provider: MailProvider, account: String, e: Exception): String {
        val msg = e.message ?: e.toString()
        // Authentication phrases are tested first, so a message mentioning both authentication and
        // connection gets the credentials hint. The "connect" test also matches words such as
        // "connection" and "disconnected".
        return when {
            msg.contains("AUTHENTICATE failed", ignoreCase = true) ||
                msg.contains("authentication failed", ignoreCase = true) ->
                "登录失败：账号或授权码错误，请确认已开启 IMAP/SMTP 服务并使用「授权码」登录"
            msg.contains("connect", ignoreCase = true) || msg.contains("timed out", ignoreCase = true) ->
                "连接失败（${provider.imapHost}:${provider.imapPort}），请检查网络"
            else -> "登录失败：$msg"
        }
    }

    /**
     * Catches Throwable, so even Errors thrown by a task are reported on the main thread instead
     * of escaping to the executor's thread.
     */
    private fun runAsync(block: () -> Unit) {
        executor.execute {
            try {
                block()
            } catch (e: Throwable) {
                post(ReportGlobalError(e))
            }
        }
    }

    internal fun post(block: () -> Unit) {
        // Handler.post always queues the block, so a callback never runs inside the call that
        // posted it, even when that call is on the main thread.
        mainHandler.post(block)
    }
}
