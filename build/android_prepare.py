#!/usr/bin/env python3
"""The Android steps of the Maven build (exec-maven-plugin, phase generate-sources).

1. installs Debian's aapt and android-framework-res when they are missing;
2. puts the classes of every AAR on the class path: target/classes, or target/test-classes for test-only AARs;
3. packages src/main/res with the AARs' res (copied through three filters aapt 1 needs) into target/resources.ap_;
4. writes the R classes: every app R package gets all symbols, each AAR package the symbols of its own R.txt,
   all with the ids of the packaged table;
5. writes com/android/tools/test_config.properties for Robolectric's binary resources.

usage: android_prepare.py <project dir>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
T = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_PACKAGE = 'cn.com.elrotor.mobile.xhnnews'
# Every package the code takes its R from.
APP_R_PACKAGES = [
    APP_PACKAGE, 'cn.com.elrotor.mobile.common', 'cn.com.elrotor.mobile.base', 'cn.com.elrotor.mobile.video',
    'cn.com.elrotor.mobile.xhnmedia', 'cn.com.elrotor.mobile.xhnsearch', 'cn.com.elrotor.mobile.xiangwen',
    'cn.com.elrotor.mobile.zhengwu', 'cn.com.elrotor.composebase', 'cn.com.elrotor.loginutil',
    'com.evnedor.wxhn.newslist', 'com.elrotor.xhn.social_sdk_library',
]
# Pre-AndroidX artifacts (ARouter's and RxLifecycle's dependencies): classes only, their res clash with androidx.
CLASSES_ONLY = ('com.android.support.', 'android.arch.')


def run(cmd, **kw):
    print('+', ' '.join(cmd[:2]), flush=True)
    subprocess.run(cmd, check=True, **kw)


def install_tools():
    if shutil.which('aapt') and os.path.exists(FRAMEWORK):
        return
    run(['apt-get', 'update', '-qq'])
    run(['apt-get', 'install', '-y', '-qq', 'aapt', 'android-framework-res'])


def extract_aars():
    main = set(os.listdir(os.path.join(T, 'aars/main')))
    out = []
    for name in sorted(os.listdir(os.path.join(T, 'aars/all'))):
        d = os.path.join(T, 'aar', name[:-4])
        if os.path.exists(d):
            shutil.rmtree(d)
        with zipfile.ZipFile(os.path.join(T, 'aars/all', name)) as z:
            z.extractall(d)
        dest = os.path.join(T, 'classes' if name in main else 'test-classes')
        jars = [os.path.join(d, 'classes.jar')]
        libs = os.path.join(d, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in filter(os.path.exists, jars):
            with zipfile.ZipFile(jar) as z:
                z.extractall(dest)
        if name in main:
            out.append((name, d))
    return out


def aar_package(d):
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
    return m.group(1) if m else None


def filtered_res(name, d):
    """a copy of the AAR's res that aapt 1 reads against API 29"""
    src = os.path.join(d, 'res')
    if not os.path.isdir(src) or not os.listdir(src):
        return None
    dst = os.path.join(T, 'aar-res', name)
    if os.path.exists(dst):
        shutil.rmtree(dst)
    shutil.copytree(src, dst)
    for root, _, files in os.walk(dst):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(root, f)
            s = open(p, encoding='utf-8').read()
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            t = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', t)
            t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
            t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)
    return dst


def package_resources(res_dirs):
    gen = os.path.join(T, 'aapt-gen')
    for p in (gen, os.path.join(T, 'aapt-txt')):
        os.makedirs(p, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK,
           '-F', os.path.join(T, 'resources.ap_'), '-J', gen, '--output-text-symbols', os.path.join(T, 'aapt-txt')]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for r in [os.path.join(BASE, 'src/main/res')] + res_dirs:
        cmd += ['-S', r]
    run(cmd)
    return os.path.join(T, 'aapt-txt/R.txt')


def read_symbols(path):
    """R.txt -> {(type, name): (java type, value)} in file order"""
    syms = {}
    for line in open(path, encoding='utf-8'):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3])
    return syms


def write_r(package, keys, table):
    by_type = {}
    for k in keys:
        if k in table:
            by_type.setdefault(k[0], []).append(k)
    lines = [f'package {package};', '', 'public final class R {']
    for typ in sorted(by_type):
        lines.append(f'  public static final class {typ} {{')
        for k in by_type[typ]:
            jtype, value = table[k]
            lines.append(f'    public static final {jtype} {k[1]} = {value};')
        lines.append('  }')
    lines.append('}')
    d = os.path.join(T, 'generated-sources/r', package.replace('.', '/'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def main():
    install_tools()
    aars = extract_aars()
    res_dirs, aar_r = [], {}
    for name, d in aars:
        if name.startswith(CLASSES_ONLY):
            continue
        r = filtered_res(name, d)
        if r:
            res_dirs.append(r)
        pkg, txt = aar_package(d), os.path.join(d, 'R.txt')
        if pkg and os.path.exists(txt):
            aar_r.setdefault(pkg, {}).update(read_symbols(txt))
    table = read_symbols(package_resources(res_dirs))
    shutil.rmtree(os.path.join(T, 'generated-sources/r'), ignore_errors=True)
    for pkg in APP_R_PACKAGES:
        write_r(pkg, list(table), table)
    for pkg, syms in aar_r.items():
        if pkg not in APP_R_PACKAGES:
            write_r(pkg, list(syms), table)
    cfg = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(cfg, exist_ok=True)
    open(os.path.join(cfg, 'test_config.properties'), 'w').write(
        f'android_resource_apk={T}/resources.ap_\n'
        f'android_merged_manifest={MANIFEST}\n'
        f'android_merged_assets={BASE}/src/main/assets\n'
        f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    main()
