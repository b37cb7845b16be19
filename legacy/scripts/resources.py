#!/usr/bin/env python3
"""Resource step of the older version's module (run by exec-maven-plugin in generate-sources).

1. Unpacks every AAR of target/aars: classes.jar and libs/*.jar (with META-INF) into target/classes.
2. Merges the program's res (highest priority) with the support-era libraries' res into one folder,
   rewriting what Debian's aapt1 cannot read in AARs built for aapt2.
3. Runs aapt once: R.java for com.brivitro.android, R.txt, resources.ap_.
4. Writes each library package's own R from its R.txt with the merged table's final ids.

Usage: resources.py <module dir> <build dir> <framework-res.apk>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

MODULE, TARGET, FRAMEWORK = sys.argv[1:4]
AARS = os.path.join(TARGET, 'aars')
UNPACKED = os.path.join(TARGET, 'aar')
CLASSES = os.path.join(TARGET, 'classes')
MERGED = os.path.join(TARGET, 'merged-res')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
RTXT = os.path.join(TARGET, 'rtxt')
MANIFEST = os.path.join(MODULE, 'src', 'main', 'AndroidManifest.xml')
OWN_RES = os.path.join(MODULE, 'src', 'main', 'res')
PACKAGE = 'com.brivitro.android'
# The geo framework's classes use their own package's R (GeoDebugActivity).
EXTRA_PACKAGES = 'com.mirinix.geocampaignframework'

# Libraries whose classes are on the class path but whose resources stay out of the merge: the
# androidx generation (pulled in by the Play-services/Firebase AARs served here) would clash with
# the support library's resources of the same names.
CLASS_ONLY = re.compile(r'^(androidx\.|com\.google\.android\.material)')

ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def aar_package(folder):
    m = os.path.join(folder, 'AndroidManifest.xml')
    if not os.path.exists(m):
        return None
    return ET.parse(m).getroot().get('package')


def unpack():
    os.makedirs(CLASSES, exist_ok=True)
    libs = []
    for name in sorted(os.listdir(AARS)):
        if not name.endswith('.aar'):
            continue
        dest = os.path.join(UNPACKED, name[:-4])
        stamp = os.path.join(dest, '.done')
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(AARS, name)) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, 'classes.jar')]
            libdir = os.path.join(dest, 'libs')
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith('.jar')]
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        z.extractall(CLASSES)
            open(stamp, 'w').close()
        pkg = aar_package(dest)
        libs.append((name[:-4], dest, pkg))
    return libs


def version_of(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def text_of(el):
    return ET.tostring(el, encoding='unicode')


class Merger:
    def __init__(self):
        self.files = {}        # (folder, filename) -> source path
        self.values = {}       # folder -> {(type, name): element}
        self.order = {}        # folder -> [keys]
        self.attrs = {}        # attr name -> defining element (with format or enum/flag)
        self.styleables = {}   # folder -> name -> [attr elements]

    def add_res(self, res):
        for folder in sorted(os.listdir(res)):
            path = os.path.join(res, folder)
            if not os.path.isdir(path) or version_of(folder) >= 30:
                continue
            for f in sorted(os.listdir(path)):
                src = os.path.join(path, f)
                if folder.startswith('values'):
                    if f.endswith('.xml'):
                        self.add_values(folder, src)
                elif (folder, f) not in self.files:
                    self.files[(folder, f)] = src

    def add_values(self, folder, src):
        try:
            root = ET.parse(src).getroot()
        except ET.ParseError as e:
            print('skip unreadable', src, e)
            return
        vals = self.values.setdefault(folder, {})
        order = self.order.setdefault(folder, [])
        for el in root:
            tag = el.tag
            if tag in ('public', 'eat-comment', 'skip', 'java-symbol', 'add-resource', 'overlayable', 'macro'):
                continue
            if tag == 'declare-styleable':
                self.add_styleable(folder, el)
                continue
            if tag == 'attr':
                self.define_attr(el)
                continue
            if tag == 'id':
                el = ET.Element('item', {'type': 'id', 'name': el.get('name')})
                tag = 'item'
            typ = el.get('type') if tag == 'item' else tag
            if tag == 'string-array' or tag == 'integer-array':
                typ = 'array'
            if tag == 'dimen' and el.text and el.text.strip().endswith('%'):
                txt = el.text
                el = ET.Element('item', {'type': 'dimen', 'name': el.get('name'), 'format': 'fraction'})
                el.text = txt
            key = (typ, el.get('name'))
            if key not in vals:
                vals[key] = el
                order.append(key)

    def define_attr(self, el):
        name = el.get('name')
        if name.startswith('android:'):
            return
        has_def = el.get('format') is not None or len(el) > 0
        if name not in self.attrs:
            self.attrs[name] = el if has_def else None
        elif has_def:
            cur = self.attrs[name]
            if cur is None:
                self.attrs[name] = el
            else:
                names = {c.get('name') for c in cur}
                for c in el:
                    if c.get('name') not in names and c.tag == (cur[0].tag if len(cur) else c.tag):
                        cur.append(c)

    def add_styleable(self, folder, el):
        st = self.styleables.setdefault(folder, {})
        lst = st.setdefault(el.get('name'), [])
        have = {a.get('name') for a in lst}
        for a in el:
            if a.tag != 'attr':
                continue
            self.define_attr(a)
            if a.get('name') not in have:
                lst.append(ET.Element('attr', {'name': a.get('name')}))
                have.add(a.get('name'))

    def write(self):
        shutil.rmtree(MERGED, ignore_errors=True)
        for (folder, f), src in self.files.items():
            os.makedirs(os.path.join(MERGED, folder), exist_ok=True)
            dst = os.path.join(MERGED, folder, f)
            if f.endswith('.xml'):
                s = open(src, encoding='utf-8').read()
                s = s.replace('"@id/', '"@+id/')
                open(dst, 'w', encoding='utf-8').write(s)
            else:
                shutil.copyfile(src, dst)
        folders = set(self.values) | set(self.styleables) | {'values'}
        for folder in folders:
            root = ET.Element('resources')
            if folder == 'values':
                for name, el in self.attrs.items():
                    a = ET.SubElement(root, 'attr', {'name': name})
                    if el is None:
                        a.set('format', 'reference|string|integer|boolean|color|float|dimension|fraction')
                    else:
                        if el.get('format'):
                            a.set('format', el.get('format'))
                        for c in el:
                            a.append(c)
            for key in self.order.get(folder, []):
                root.append(self.values[folder][key])
            for name, attrs in self.styleables.get(folder, {}).items():
                ds = ET.SubElement(root, 'declare-styleable', {'name': name})
                for a in attrs:
                    ds.append(a)
            os.makedirs(os.path.join(MERGED, folder), exist_ok=True)
            ET.ElementTree(root).write(os.path.join(MERGED, folder, 'values.xml'), encoding='utf-8',
                                       xml_declaration=True)


def read_rtxt(path):
    out = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def write_library_r(pkg, lib_rtxt, merged):
    types = {}
    for line in open(lib_rtxt):
        parts = line.split(None, 3)
        if len(parts) < 3:
            continue
        kind, typ, name = parts[0], parts[1], parts[2]
        if (typ, name) in merged:
            kind, value = merged[(typ, name)]
        else:
            value = '{ }' if kind == 'int[]' else '0'
        types.setdefault(typ, []).append((kind, name, value))
    d = os.path.join(GEN, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('/* Written by legacy/scripts/resources.py from the library\'s R.txt. */\n')
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for typ, entries in sorted(types.items()):
            f.write('  public static final class %s {\n' % typ)
            for kind, name, value in entries:
                f.write('    public static final %s %s = %s;\n' % (kind, name, value))
            f.write('  }\n')
        f.write('}\n')


def main():
    libs = unpack()
    m = Merger()
    if os.path.isdir(OWN_RES):
        m.add_res(OWN_RES)
    for name, dest, pkg in libs:
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and not CLASS_ONLY.match(pkg or ''):
            m.add_res(res)
    m.write()
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    os.makedirs(RTXT, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-S', MERGED, '-I', FRAMEWORK,
           '-J', GEN, '--custom-package', PACKAGE, '--extra-packages', EXTRA_PACKAGES, '--output-text-symbols', RTXT,
           '-F', os.path.join(TARGET, 'resources.ap_')]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit(r.returncode)
    # The tree has its own com.brivitro.android.Manifest (the permission names); keep that one.
    os.remove(os.path.join(GEN, *PACKAGE.split('.'), 'Manifest.java'))
    merged = read_rtxt(os.path.join(RTXT, 'R.txt'))
    done = {PACKAGE, EXTRA_PACKAGES}
    for name, dest, pkg in libs:
        rt = os.path.join(dest, 'R.txt')
        if pkg and pkg not in done and os.path.exists(rt) and os.path.getsize(rt) > 0:
            write_library_r(pkg, rt, merged)
            done.add(pkg)
    # Robolectric reads the merged manifest, the resource APK and the R package from here.
    props = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % PACKAGE)


if __name__ == '__main__':
    main()
