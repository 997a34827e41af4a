#!/usr/bin/env python3
"""Build step that the pom runs in generate-sources (Maven knows nothing of AARs or Android resources).

1. AARs (target/aars.txt and target/test-aars.txt, written by maven-dependency-plugin in resolution order):
   unpacks each, puts the classes of its classes.jar and libs/*.jar into target/classes (test AARs into
   target/test-aar-classes).
2. Resources, with Debian's aapt 1 against framework-res.apk: the AARs' res, rewritten where aapt 1 rejects newer
   XML; values/ids.xml declaring every @+id up front; values/public.xml pinning every id of the given R.java files
   that res defines (and the free type ids, so that type 0x01 stays empty); then target/resources.ap_, R.java for
   each AAR package from its own R.txt symbols, and a check that each given R field equals aapt's table.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
TARGET = os.path.join(BASE, 'target')
SRC = os.path.join(BASE, 'src', 'main', 'java')
RES = os.path.join(BASE, 'src', 'main', 'res')
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# the R.java files that the first commit gives: they stay as written and keep their numbers
GIVEN_R = ['com/ixrotra/mmait/R.java', 'com/android/base/R.java', 'androidx/recyclerview/R.java',
           'androidx/cardview/R.java']


def unpack_aars(listing, classes_dir):
    """Unpacks each AAR of the listing; returns [(dir, package)] in resolution order."""
    path = os.path.join(TARGET, listing)
    aars = [p for p in open(path).read().strip().split(os.pathsep) if p] if os.path.exists(path) else []
    result = []
    os.makedirs(classes_dir, exist_ok=True)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        d = os.path.join(TARGET, 'aar', name)
        if not os.path.exists(os.path.join(d, '.done')):
            shutil.rmtree(d, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(d)
            open(os.path.join(d, '.done'), 'w').close()
        jars = [os.path.join(d, 'classes.jar')]
        libs = os.path.join(d, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
        package = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
        result.append((d, package.group(1)))
    return result


def rewrite_res(src, dst, package):
    """Copies an AAR's res with the rewrites aapt 1 needs; the meaning stays."""
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    for root, _, files in os.walk(dst):
        if not os.path.basename(root).startswith('values'):
            continue
        for f in files:
            p = os.path.join(root, f)
            s = open(p, encoding='utf-8').read()
            t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
            t = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            if package == 'androidx.core':
                # framework-res of API 29 has no android:lStar (API 31); its index goes to lStar (see write_r)
                t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)


def parse_r(path):
    """Fields of a given R.java: {(type, name): value}; styleable arrays give their attr ids by index name."""
    s = open(path, encoding='utf-8').read()
    fields, arrays, cls = {}, {}, None
    for line in s.splitlines():
        m = re.search(r'class (\w+) \{', line)
        if m:
            cls = m.group(1)
        m = re.search(r'int (\w+) = (-?\d+|0x[0-9a-fA-F]+);', line)
        if m and cls:
            fields[(cls, m.group(1))] = int(m.group(2), 0)
    for name, body in re.findall(r'(\w+) = new int\[\]\{([^}]*)\}', s):
        arrays[name] = body
    for var, name in re.findall(r'(\w+) = (\w+);', s):
        if name in arrays or not re.search(r'int\[\] %s = new int\[' % var, s):
            continue
        arrays[name] = ','.join(v for _, v in sorted(
            (int(i), v) for i, v in re.findall(r'%s\[(\d+)\] = (\d+);' % var, s)))
    for name, body in arrays.items():
        for i, v in enumerate(x.strip() for x in body.split(',') if x.strip()):
            if not v.lstrip('-').isdigit() or (int(v) >> 24) != 0x7f:
                continue
            for (c, n), idx in list(fields.items()):
                if c == 'styleable' and idx == i and n.startswith(name + '_'):
                    fields[('attr', n[len(name) + 1:])] = int(v)
    return {k: v for k, v in fields.items() if k[0] != 'styleable'}


def read_symbols(path):
    """R.txt lines: 'int type name value' and 'int[] styleable name { ... }'."""
    out = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def aapt(res_dirs, r_txt_dir, apk):
    os.makedirs(r_txt_dir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-I', FRAMEWORK, '-F', apk, '-J', os.path.join(TARGET, 'aapt-r'), '--output-text-symbols', r_txt_dir]
    for d in res_dirs:
        cmd += ['-S', d]
    os.makedirs(os.path.join(TARGET, 'aapt-r'), exist_ok=True)
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit('aapt failed:\n' + r.stderr[-6000:])
    return read_symbols(os.path.join(r_txt_dir, 'R.txt'))


def resources(aars):
    gen = os.path.join(TARGET, 'res-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(os.path.join(gen, 'values'))
    res_dirs = [gen] + ([RES] if os.path.isdir(RES) else [])
    for d, package in aars:
        if os.path.isdir(os.path.join(d, 'res')):
            out = os.path.join(TARGET, 'aar-res', os.path.basename(d))
            rewrite_res(os.path.join(d, 'res'), out, package)
            res_dirs.append(out)
    ids, dotted = set(), {}
    for d in res_dirs:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith('.xml'):
                    s = open(os.path.join(root, f), encoding='utf-8').read()
                    ids.update(re.findall(r'@\+id/([\w.]+)', s))
                    dotted.update((n.replace('.', '_'), n) for n in re.findall(r' name="([\w]+\.[\w.]+)"', s))
    with open(os.path.join(gen, 'values', 'ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join('    <item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    apk = os.path.join(TARGET, 'resources.ap_')
    # first pass: what res defines
    defined = aapt(res_dirs, os.path.join(TARGET, 'aapt-pass1'), apk)
    given = {}
    for r in GIVEN_R:
        for key, value in parse_r(os.path.join(SRC, r)).items():
            if given.setdefault(key, value) != value:
                sys.exit('given R files disagree on %s: %s' % (key, r))
    pins = {k: v for k, v in given.items() if k in defined}
    used_types = {(v >> 16) & 0xff for v in given.values()}
    free = [t for t in range(2, 0x40) if t not in used_types]
    pinned_types = {k[0] for k in pins}
    for t in sorted({k[0] for k in defined if k[0] != 'styleable'} - pinned_types):
        name = min(n for (tt, n) in defined if tt == t)
        pins[(t, name)] = 0x7f000000 | (free.pop(0) << 16)
    with open(os.path.join(gen, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<resources>\n')
        for (t, n), v in sorted(pins.items()):
            f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, dotted.get(n, n), v))
        f.write('</resources>\n')
    symbols = aapt(res_dirs, os.path.join(TARGET, 'aapt'), apk)
    wrong = ['%s.%s: given %d, aapt %s' % (t, n, v, symbols[(t, n)][1]) for (t, n), v in sorted(pins.items())
             if (t, n) in given and int(symbols[(t, n)][1], 0) != v]
    if wrong:
        sys.exit('given R ids differ from aapt\'s table:\n' + '\n'.join(wrong[:50]))
    missing = sorted('%s.%s' % k for k in given if k not in defined)
    print('resources: %d given ids pinned, %d given ids not defined by res yet' % (len(pins), len(missing)))
    write_r(aars, symbols)


def write_r(aars, symbols):
    out = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(out, ignore_errors=True)
    given_packages = {os.path.dirname(r).replace('/', '.') for r in GIVEN_R}
    done = set()
    for d, package in aars:
        r_txt = os.path.join(d, 'R.txt')
        if package in given_packages or package in done or not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        done.add(package)
        own = read_symbols(r_txt)
        classes = {}
        for (t, n), (kind, value) in sorted(own.items()):
            if (t, n) not in symbols and t != 'styleable':
                continue
            if t == 'styleable':
                if kind == 'int[]':
                    if (t, n) not in symbols:
                        continue
                    value = symbols[(t, n)][1]
                    line = 'public static final int[] %s = %s;' % (n, value.replace('{', 'new int[] {', 1))
                else:
                    sym = symbols.get((t, n))
                    if sym is None and n.endswith('_android_lStar'):
                        sym = symbols.get((t, n.replace('_android_lStar', '_lStar')))
                    if sym is None:
                        continue
                    line = 'public static final int %s = %s;' % (n, sym[1])
            else:
                line = 'public static final int %s = %s;' % (n, symbols[(t, n)][1])
            classes.setdefault(t, []).append(line)
        pdir = os.path.join(out, *package.split('.'))
        os.makedirs(pdir, exist_ok=True)
        with open(os.path.join(pdir, 'R.java'), 'w', encoding='utf-8') as f:
            f.write('package %s;\n\npublic final class R {\n' % package)
            for t, lines in sorted(classes.items()):
                f.write('  public static final class %s {\n%s  }\n' % (t, ''.join('    %s\n' % l for l in lines)))
            f.write('}\n')


def main():
    aars = unpack_aars('aars.txt', os.path.join(TARGET, 'classes'))
    unpack_aars('test-aars.txt', os.path.join(TARGET, 'test-aar-classes'))
    if os.path.exists(MANIFEST):
        resources(aars)


if __name__ == '__main__':
    main()
