#!/usr/bin/env python3
"""Resource build step for plain Maven (run by exec-maven-plugin in generate-sources).

usage: aapt-package.py APP_PACKAGE MANIFEST APP_RES AARS_TXT TARGET [EXTRA_R_PACKAGES [BINDING_PACKAGE]]
  EXTRA_R_PACKAGES: optional, ':'-separated packages that get an R class too although no AAR
  declares them (e.g. com.just.agentweb when that library is replaced by own code)

1. unzips every AAR listed in AARS_TXT (written by dependency:build-classpath, ':'-separated)
   to TARGET/aars/<name>/, and its classes.jar and libs/*.jar into TARGET/classes (which is on
   the compile and the test class path);
2. runs Debian's aapt over APP_RES plus every AAR's res/ and writes R.java for APP_PACKAGE and
   for every library package (--extra-packages) to TARGET/generated-sources/r, and the binary
   resource APK TARGET/resources.ap_ that Robolectric loads (see test_config.properties);
3. writes a view-binding class for every layout of APP_RES into BINDING_PACKAGE, as Android's
   build does: inflate(LayoutInflater), inflate(LayoutInflater, ViewGroup, boolean), bind(View),
   getRoot() and one public final field per view with an id, camelCased and typed by its tag.

Debian's aapt and framework-res are Android 10 (API 29, aapt1). Each library's res/ is copied
to TARGET/aar-res and made linkable first:
  * folders qualified -v30 and above (values-v31, color-v31...) are dropped: they use
    @android:color/system_* and the like; at run time the base values are used instead;
  * android:NAME attributes unknown to framework-res (android:lStar, API 31): in a styleable
    <attr name="android:NAME"/> becomes <attr name="android_NAME" format=...> so that the field
    R.styleable.X_android_NAME read by library code still exists; <item name="android:NAME">
    and android:NAME="..." are deleted;
  * aapt2-only syntax: "@id/x" before the "@+id/x" that defines it becomes "@+id/x", <macro> (Material 1.8+) is expanded and removed, <id name=".."/> becomes
    <item type="id" name=".."/>, format= on <attr name="android:..."> is dropped, <dimen>30%</dimen> becomes a fraction <item>, and an attr
    listed twice in one declare-styleable is listed once.
"""
import os, re, shutil, subprocess, sys, zipfile

pkg, manifest, appres, aars_txt, target = sys.argv[1:6]
FW = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
FW_API = int(os.environ.get('ANDROID_FRAMEWORK_API', '29'))
ANY = 'reference|string|color|dimension|boolean|integer|float|fraction'
gen, work, classes = f'{target}/generated-sources/r', f'{target}/aar-res', f'{target}/classes'
aars = f'{target}/aars'
for d in (gen, work, aars):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
os.makedirs(classes, exist_ok=True)

dump = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
fw_attrs = set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', dump))


def unzip(src, dest, skip_meta=False):
    with zipfile.ZipFile(src) as z:
        for m in z.namelist():
            if not (skip_meta and m.startswith('META-INF/')):
                z.extract(m, dest)


def make_linkable(res, name):
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > FW_API:
            shutil.rmtree(f'{res}/{d}')
    files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    text = {f: open(f, encoding='utf-8').read() for f in files}
    macros = {}
    for f, t in text.items():
        for m in re.finditer(r'<macro name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
            macros[m.group(1)] = m.group(2).strip()
    used = set()
    for t in text.values():
        used |= set(re.findall(r'\bandroid:(\w+)="', t))
        used |= set(re.findall(r'name="android:(\w+)"', t))
    unknown = sorted(used - fw_attrs)
    if unknown or macros:
        print(f'aapt-package: {name}: {len(macros)} macros expanded, unknown attrs filtered: {unknown}')

    def expand(v, depth=0):
        return re.sub(r'@macro/(\w+)', lambda m: expand(macros[m.group(1)], depth + 1)
                      if depth < 10 and m.group(1) in macros else m.group(0), v)

    for f, t in text.items():
        o = t
        t = re.sub(r'<macro name="[^"]+"\s*>.*?</macro>', '', t, flags=re.S)
        t = expand(t)
        t = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>',
                   r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
        if '/values' not in f:
            t = t.replace('"@id/', '"@+id/')  # aapt1 rejects forward references to ids
        t = re.sub(r'<attr\b[^>]*\bname="android:[^"]*"[^>]*>',
                   lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), t)

        def dedupe(m):
            seen = set()
            def one(a):
                if a.group(1) in seen:
                    return ''
                seen.add(a.group(1))
                return a.group(0)
            return re.sub(r'<attr\b[^>]*\bname="([^"]+)"[^>]*/>', one, m.group(0))
        t = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, t, flags=re.S)
        for a in unknown:
            t = re.sub(rf'<attr name="android:{a}"\s*/>', f'<attr name="android_{a}" format="{ANY}"/>', t)
            t = re.sub(rf'<item name="android:{a}"\s*>.*?</item>', '', t, flags=re.S)
            t = re.sub(rf'\s+android:{a}="[^"]*"', '', t)
        if t != o:
            open(f, 'w', encoding='utf-8').write(t)


resargs, extra = ['-S', appres], set(p for p in (sys.argv[6] if len(sys.argv) > 6 else '').split(':') if p)
aar_files = [f for f in open(aars_txt).read().strip().split(os.pathsep) if f.endswith('.aar')]
for n, aar in enumerate(aar_files):
    name = os.path.basename(aar)[:-4]
    d = f'{aars}/{name}'
    unzip(aar, d)
    jars = [f'{d}/classes.jar'] + [f'{d}/libs/{j}' for j in sorted(os.listdir(f'{d}/libs'))
                                    if j.endswith('.jar')] if os.path.isdir(f'{d}/libs') else [f'{d}/classes.jar']
    for j in jars:
        if os.path.exists(j):
            unzip(j, classes, skip_meta=True)
    if not os.path.isdir(f'{d}/res'):
        continue
    out = f'{work}/{n:03d}-{name}/res'
    shutil.copytree(f'{d}/res', out)
    make_linkable(out, name)
    resargs += ['-S', out]
    lp = re.search(r'package="([^"]+)"', open(f'{d}/AndroidManifest.xml', encoding='utf-8').read()).group(1)
    if lp != pkg:
        extra.add(lp)

cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FW, *resargs,
       '--extra-packages', ':'.join(sorted(extra)), '-J', gen, '-F', f'{target}/resources.ap_']
r = subprocess.run(cmd)
if r.returncode:
    sys.exit(r.returncode)


def camel(name, upper):
    parts = [x for x in re.split(r'_+', name) if x]
    s = ''.join(x[0].upper() + x[1:] for x in parts)
    return s if upper else s[0].lower() + s[1:]


def view_class(tag):
    if '.' in tag:
        return tag
    if tag in ('View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'):
        return 'android.view.' + tag
    return ('android.webkit.' if tag == 'WebView' else 'android.widget.') + tag


def write_bindings(res, bpkg):
    import xml.etree.ElementTree as ET
    A = '{http://schemas.android.com/apk/res/android}'
    out = f'{gen}/{bpkg.replace(".", "/")}'
    os.makedirs(out, exist_ok=True)
    ldir = f'{res}/layout'
    for f in sorted(os.listdir(ldir)) if os.path.isdir(ldir) else []:
        root = ET.parse(f'{ldir}/{f}').getroot()
        name = camel(f[:-4], True) + 'Binding'
        rtype = view_class(root.tag)
        views = [(v, camel(v.get(A + 'id').split('/')[-1], False)) for v in root.iter()
                 if (v.get(A + 'id') or '').startswith('@+id/') and v.tag not in ('include', 'merge', 'fragment')]
        fields = ''.join(f'    public final {view_class(v.tag)} {n};\n' for v, n in views)
        finds = ''.join(f'        this.{n} = ({view_class(v.tag)}) ' + ('rootView' if v is root else
                        f'rootView.findViewById({pkg}.R.id.{v.get(A + "id").split("/")[-1]})') + ';\n' for v, n in views)
        open(f'{out}/{name}.java', 'w', encoding='utf-8').write(f'''// Generated from res/layout/{f} by aapt-package.py.
package {bpkg};

public final class {name} implements androidx.viewbinding.ViewBinding {{
    private final {rtype} rootView;
{fields}
    private {name}({rtype} rootView) {{
        this.rootView = rootView;
{finds}    }}

    @Override
    public {rtype} getRoot() {{
        return rootView;
    }}

    public static {name} inflate(android.view.LayoutInflater inflater) {{
        return inflate(inflater, null, false);
    }}

    public static {name} inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {{
        android.view.View root = inflater.inflate({pkg}.R.layout.{f[:-4]}, parent, false);
        if (attachToParent) {{
            parent.addView(root);
        }}
        return bind(root);
    }}

    public static {name} bind(android.view.View rootView) {{
        return new {name}(({rtype}) rootView);
    }}
}}
''')


if len(sys.argv) > 7:
    write_bindings(appres, sys.argv[7])
print(f'aapt-package: R.java for {pkg} and {len(extra)} library packages; {target}/resources.ap_')
