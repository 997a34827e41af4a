package com.talrator.common.model

/**
 * 广告配置更新体（无调用方）。
 */
class ConfigurationRo
