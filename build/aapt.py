#!/usr/bin/env python3
"""Makes the app's R classes and resource apk with Debian's aapt, and Robolectric's test_config.properties.

aapt.py ROOT AAR_DIR TARGET SOURCES
- one aapt run over ROOT/src/main/res and each unpacked AAR's res (AAR_DIR/<name>/res), the assets, the manifest;
- R.java for the app's package and every package that the code imports R from (R_PACKAGES);
- each library's own R (from its R.txt) with the app's ids;
- TARGET/test-classes/com/android/tools/test_config.properties for Robolectric.
"""
import os, re, subprocess, sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
R_PACKAGES = ['com.britevik.buyers.home', 'com.britevik.buyers.search', 'com.britevik.buyers.widget.rfq',
              'com.britevik.buyers.widget.product', 'cn.pelmelix', 'com.britevik.components',
              'com.tm.support.mic.tmsupmicsdk', 'com.britevik.widget', 'com.britevik.widget.common',
              'com.zennoza.tm.tminner', 'com.prirator.common', 'com.britevik.httpclient', 'com.britevik.business',
              'com.britevik.router', 'com.britevik.tm']

root, aar_dir, target, sources = sys.argv[1:5]
main = os.path.join(root, 'src/main')
out = os.path.join(target, 'aapt')
os.makedirs(out, exist_ok=True)
libs = sorted(d for d in os.listdir(aar_dir) if os.path.isdir(os.path.join(aar_dir, d)))
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M',
       os.path.join(main, 'AndroidManifest.xml'), '-I', FRAMEWORK, '-J', sources,
       '-F', os.path.join(out, 'resources.ap_'), '--output-text-symbols', out,
       '--extra-packages', ':'.join(R_PACKAGES), '-S', os.path.join(main, 'res')]
for lib in libs:
    res = os.path.join(aar_dir, lib, 'res')
    if os.path.isdir(res) and os.listdir(res):
        cmd += ['-S', res]
if os.path.isdir(os.path.join(main, 'assets')):
    cmd += ['-A', os.path.join(main, 'assets')]
subprocess.run(cmd, check=True)

# The app's ids by (type, name); each library gets an R with just its own symbols.
ids = {}
for line in open(os.path.join(out, 'R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    ids[(typ, name)] = (kind, value)
for lib in libs:
    txt, manifest = os.path.join(aar_dir, lib, 'R.txt'), os.path.join(aar_dir, lib, 'AndroidManifest.xml')
    if not os.path.isfile(txt) or not os.path.getsize(txt):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    types = {}
    for line in open(txt):
        kind, typ, name, _ = line.rstrip('\n').split(' ', 3)
        if (typ, name) in ids:
            types.setdefault(typ, []).append((name,) + ids[(typ, name)])
    path = os.path.join(sources, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('/* Made by build/aapt.py from %s with the app\'s ids. */\npackage %s;\n\npublic final class R {\n' % (lib, package))
        for typ, entries in sorted(types.items()):
            f.write('  public static final class %s {\n' % typ)
            for name, kind, value in entries:
                f.write('    public static final %s %s = %s;\n' % (kind, name, value))
            f.write('  }\n')
        f.write('}\n')

config = os.path.join(target, 'test-classes/com/android/tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.britevik.buyers.activity\n'
            % (os.path.join(main, 'AndroidManifest.xml'), os.path.join(out, 'resources.ap_')))
