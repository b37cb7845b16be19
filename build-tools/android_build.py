#!/usr/bin/env python3
"""Android build step run by Maven (exec-maven-plugin) for a module of this project.

1. Unzips every AAR that maven-dependency-plugin copied, and its classes.jar and libs/*.jar (with
   META-INF, for Kotlin's module files) into <out>/classes.
2. Merges the module's res/ over every AAR's res/ into one folder that Debian's aapt1 can read
   (aapt1 can't take modern AAR res folders as overlays; see shared build notes).
3. Runs aapt once: the module's R.java (plus --extra-packages), R.txt and the resource APK that
   Robolectric loads in its binary resources mode.
4. Writes one small R class per library package, from the library's R.txt with the final ids.
"""
import argparse, glob, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

AAPT = "aapt"
LANG_QUALIFIER = re.compile(r"^([a-z]{2,3}|b\+.*)$")


def parse_args():
    p = argparse.ArgumentParser()
    p.add_argument("--aars", required=True)
    p.add_argument("--manifest", required=True)
    p.add_argument("--res", required=True)
    p.add_argument("--framework", required=True)
    p.add_argument("--out", required=True)
    p.add_argument("--extra-packages", default="")
    p.add_argument("--jars", default="", help="folder of extra jars to unpack into classes")
    return p.parse_args()


def unpack_aars(aar_dir, out):
    classes = os.path.join(out, "classes")
    root = os.path.join(out, "aar-unpacked")
    os.makedirs(classes, exist_ok=True)
    libs = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(root, name)
        stamp = os.path.join(dest, ".unpacked")
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar"))
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if member.endswith("/") or member.startswith("META-INF/versions/"):
                                continue
                            if member.startswith("META-INF/") and not member.endswith(".kotlin_module"):
                                continue
                            z.extract(member, classes)
            open(stamp, "w").close()
        libs.append(dest)
    return libs


def lib_package(lib):
    manifest = os.path.join(lib, "AndroidManifest.xml")
    if not os.path.exists(manifest):
        return None
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


# ---------------------------------------------------------------- framework symbols (API 29)

def framework_symbols(apk, cache_dir):
    cache = os.path.join(cache_dir, "framework-symbols.txt")
    if not os.path.exists(cache):
        out = subprocess.run([AAPT, "dump", "resources", apk], capture_output=True, text=True).stdout
        names = set(re.findall(r"android:(\w+)/(\w+):", out))
        with open(cache, "w") as f:
            for t, n in sorted(names):
                f.write(f"{t}/{n}\n")
    return {l.strip() for l in open(cache) if l.strip()}


# ---------------------------------------------------------------- resource merge

def qualifier_ok(folder, is_app):
    parts = folder.split("-")[1:]
    for p in parts:
        m = re.match(r"^v(\d+)$", p)
        if m and int(m.group(1)) >= 30:
            return False
    if not is_app and parts and LANG_QUALIFIER.match(parts[0]) and parts[0] != "car":
        return False
    return True


ANDROID_REF = re.compile(r"[@?]android:(?:(\w+)/)?(\w+)")


def framework_ok(text, fw):
    """False when text references a framework resource newer than the linked framework."""
    for t, n in ANDROID_REF.findall(text or ""):
        t = t or "attr"
        if t == "attr" and f"attr/{n}" not in fw:
            return False
        if t != "attr" and f"{t}/{n}" not in fw and t not in ("id",):
            return False
    return True


def key_of(el):
    tag = el.tag
    name = el.get("name")
    if tag == "item":
        t = el.get("type")
        return (t, name) if t else None
    if tag in ("string-array", "integer-array", "array"):
        return ("array", name)
    if tag == "declare-styleable":
        return ("styleable", name)
    return (tag, name)


class Merger:
    def __init__(self, fw):
        self.fw = fw
        self.values = {}     # folder -> {key: element}
        self.files = {}      # "folder/file" -> source path
        self.attrs = {}      # attr name -> element (canonical)
        self.macros = {}
        self.navigation = set()

    def add_source(self, res_dir, is_app):
        if not os.path.isdir(res_dir):
            return
        for folder in sorted(os.listdir(res_dir)):
            path = os.path.join(res_dir, folder)
            if not os.path.isdir(path) or not qualifier_ok(folder, is_app):
                continue
            for fn in sorted(os.listdir(path)):
                src = os.path.join(path, fn)
                if folder.startswith("values"):
                    if fn.endswith(".xml"):
                        self.add_values(folder, src)
                elif folder.startswith("navigation"):
                    # aapt1 has no navigation type: graphs link as xml, R gets a navigation alias
                    self.navigation.add(fn[:-4])
                    self.files[f"xml{folder[10:]}/{fn}"] = src
                else:
                    self.files[f"{folder}/{fn}"] = src

    def add_values(self, folder, src):
        try:
            root = ET.parse(src).getroot()
        except ET.ParseError as e:
            print(f"skip {src}: {e}", file=sys.stderr)
            return
        table = self.values.setdefault(folder, {})
        for el in list(root):
            if not isinstance(el.tag, str):
                continue
            if el.tag in ("public", "overlayable", "eat-comment", "skip", "staging-public-group",
                          "staging-public-group-final", "public-group"):
                continue
            if el.tag == "macro":
                self.macros[el.get("name")] = (el.text or "").strip()
                continue
            if el.tag == "id":
                el = ET.Element("item", {"type": "id", "name": el.get("name")})
            if el.tag == "dimen" and (el.text or "").strip().endswith("%"):
                el.tag = "item"
                el.set("type", "dimen")
                el.set("format", "fraction")
            if el.tag == "attr":
                self.add_attr(el)
                continue
            if el.tag == "declare-styleable":
                for a in list(el):
                    if a.tag == "attr":
                        self.add_attr(a)
                key = key_of(el)
                old = table.get(key)
                if old is not None:
                    names = [a.get("name") for a in old if a.tag == "attr"]
                    for a in el:
                        if a.tag == "attr" and a.get("name") not in names:
                            old.append(a)
                    continue
                table[key] = el
                continue
            key = key_of(el)
            if key is None or key[1] is None:
                continue
            table[key] = el

    def add_attr(self, el):
        name = el.get("name")
        if name.startswith("android:"):
            return
        fmt = el.get("format")
        children = [c for c in el if c.tag in ("enum", "flag")]
        if not fmt and not children:
            self.attrs.setdefault(name, None)
            return
        cur = self.attrs.get(name)
        if cur is None:
            cur = ET.Element("attr", {"name": name})
            self.attrs[name] = cur
        if fmt:
            fmts = set(filter(None, (cur.get("format") or "").split("|"))) | set(fmt.split("|"))
            cur.set("format", "|".join(sorted(fmts)))
        have = {c.get("name") for c in cur}
        for c in children:
            if c.get("name") not in have:
                cur.append(ET.Element(c.tag, dict(c.attrib)))
                have.add(c.get("name"))

    def expand_macros(self, text):
        for _ in range(5):
            if not text or "@macro/" not in text:
                break
            text = re.sub(r"@macro/(\w+)", lambda m: self.macros.get(m.group(1), ""), text)
        return text

    def clean_value(self, el):
        """Drops items newer than the framework; returns False when the element must go."""
        if el.text:
            el.text = self.expand_macros(el.text)
        if not framework_ok(el.text, self.fw):
            return False
        for child in list(el):
            if child.text:
                child.text = self.expand_macros(child.text)
            name = child.get("name") or ""
            if el.tag == "style" and name.startswith("android:") and f"attr/{name[8:]}" not in self.fw:
                el.remove(child)
                continue
            if not framework_ok(child.text, self.fw):
                el.remove(child)
        for k, v in list(el.attrib.items()):
            if k == "parent" and not framework_ok(v, self.fw):
                return False
        return True

    def write(self, out):
        shutil.rmtree(out, ignore_errors=True)
        for rel, src in self.files.items():
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if rel.endswith(".xml"):
                self.write_xml_file(src, dest)
            else:
                shutil.copyfile(src, dest)
        for folder, table in self.values.items():
            root = ET.Element("resources")
            for key, el in table.items():
                if key[0] == "styleable":
                    st = ET.SubElement(root, "declare-styleable", {"name": el.get("name")})
                    for a in el:
                        if a.tag != "attr":
                            continue
                        an = a.get("name")
                        if an.startswith("android:"):
                            if f"attr/{an[8:]}" in self.fw:
                                ET.SubElement(st, "attr", {"name": an})
                            else:
                                ph = "fw_" + an[8:]
                                self.attrs.setdefault(ph, ET.Element("attr", {"name": ph, "format": "reference"}))
                                ET.SubElement(st, "attr", {"name": ph})
                        else:
                            ET.SubElement(st, "attr", {"name": an})
                    continue
                if self.clean_value(el):
                    root.append(el)
            if folder == "values":
                for name, a in sorted(self.attrs.items()):
                    root.append(a if a is not None else ET.Element("attr", {"name": name, "format": "reference|string|integer|boolean|color|float|dimension|fraction"}))
            os.makedirs(os.path.join(out, folder), exist_ok=True)
            ET.ElementTree(root).write(os.path.join(out, folder, "values.xml"), encoding="utf-8", xml_declaration=True)

    def write_xml_file(self, src, dest):
        text = open(src, encoding="utf-8", errors="replace").read()
        text = self.expand_macros(text).replace("@navigation/", "@xml/")
        text = re.sub(r'(?<!android:)(["\s])@id/', r'\1@+id/', text)

        def fix_attr(m):
            name = m.group(1)
            return m.group(0) if f"attr/{name}" in self.fw else ""
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if f"attr/{m.group(1)}" in self.fw else "", text)
        # attribute values that reference framework resources newer than the linked framework
        text = re.sub(r'\s+[\w:]+="[?@]android:(?:(\w+)/)?(\w+)"',
                      lambda m: m.group(0) if f"{m.group(1) or 'attr'}/{m.group(2)}" in self.fw or m.group(1) == "id" else "", text)
        open(dest, "w", encoding="utf-8").write(text)


# ---------------------------------------------------------------- R classes for libraries

def parse_app_r(r_java):
    """Maps (type, name) -> Java initializer text, from aapt's R.java."""
    values = {}
    cls = None
    for line in open(r_java, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+) \{", line)
        if m:
            cls = m.group(1)
            continue
        m = re.match(r"\s*public static final int(\[\])? (\w+)\s*=\s*(.*)", line)
        if m and cls:
            values[(cls, m.group(2))] = (m.group(1) is not None, m.group(3))
            continue
    return values


def parse_app_r_full(r_java):
    text = open(r_java, encoding="utf-8").read()
    values = {}
    for cm in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", text, re.S):
        cls = cm.group(1)
        for fm in re.finditer(r"public static final int(\[\])? (\w+)\s*=\s*(\{.*?\}|[^;]+);", cm.group(2), re.S):
            values[(cls, fm.group(2))] = (fm.group(1) is not None, fm.group(3).strip())
    return values


def write_library_r(pkg, r_txt, app_values, gen):
    types = {}
    for line in open(r_txt, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) < 3:
            continue
        kind, typ, name = parts[0], parts[1], parts[2]
        arr = kind == "int[]"
        v = app_values.get((typ, name))
        if v is None:
            init = "{ }" if arr else "0"
        else:
            init = v[1]
        types.setdefault(typ, []).append((arr, name, init))
    d = os.path.join(gen, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as f:
        f.write(f"/* Generated by build-tools/android_build.py from the library's R.txt. */\npackage {pkg};\n\npublic final class R {{\n")
        for typ, fields in types.items():
            f.write(f"  public static final class {typ} {{\n")
            for arr, name, init in fields:
                f.write(f"    public static {'int[]' if arr else 'int'} {name} = {init};\n")
            f.write("  }\n")
        f.write("}\n")


def add_navigation_alias(r_java, names):
    text = open(r_java, encoding="utf-8").read()
    if not names:
        return
    fields = "".join(f"        public static final int {n} = xml.{n};\n" for n in sorted(names))
    text = text.rstrip().rstrip("}") + f"    public static final class navigation {{\n{fields}    }}\n}}\n"
    open(r_java, "w", encoding="utf-8").write(text)


def main():
    a = parse_args()
    out = a.out
    os.makedirs(out, exist_ok=True)
    libs = unpack_aars(a.aars, out)
    fw = framework_symbols(a.framework, out)

    merger = Merger(fw)
    for lib in libs:
        merger.add_source(os.path.join(lib, "res"), False)
    merger.add_source(a.res, True)
    merged = os.path.join(out, "merged-res")
    merger.write(merged)

    gen = os.path.join(out, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(out, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    cmd = [AAPT, "package", "-f", "-m", "--auto-add-overlay", "-M", a.manifest, "-S", merged, "-I", a.framework,
           "-J", gen, "--output-text-symbols", symbols, "-F", os.path.join(out, "resources.ap_")]
    if a.extra_packages:
        cmd += ["--extra-packages", a.extra_packages]
    for attempt in range(30):
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode == 0:
            break
        sys.stderr.write(r.stdout + r.stderr)
        # While developing (LENIENT_RES=1), files that fail to link are left out and aapt runs again.
        bad = set(re.findall(r"^(" + re.escape(merged) + r"/[^:]+):", r.stderr, re.M))
        if os.environ.get("LENIENT_RES") != "1" or not bad:
            sys.exit(r.returncode)
        for f in bad:
            print(f"LENIENT_RES: leaving out {f}", file=sys.stderr)
            if f.endswith("values.xml"):
                sys.exit(r.returncode)
            os.remove(f)

    for r_java in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        add_navigation_alias(r_java, merger.navigation)
    app_pkg = re.search(r'package="([^"]+)"', open(a.manifest, encoding="utf-8").read()).group(1)
    app_values = parse_app_r_full(os.path.join(gen, *app_pkg.split("."), "R.java"))
    done = {app_pkg} | set(filter(None, a.extra_packages.split(":")))
    for lib in libs:
        pkg = lib_package(lib)
        r_txt = os.path.join(lib, "R.txt")
        if pkg and pkg not in done and os.path.exists(r_txt):
            write_library_r(pkg, r_txt, app_values, gen)
            done.add(pkg)


if __name__ == "__main__":
    main()
