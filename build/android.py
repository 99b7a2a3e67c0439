#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go into
target/classes (Maven puts no AAR on a class path), their res/ is staged for aapt. Debian's aapt
then packages the app's resources with theirs into target/resources.ap_ and writes R for the app's
packages; R for each AAR package is written from its R.txt with the app's ids. Every R is compiled
into target/classes. Last, Robolectric's test_config.properties points at the manifest and the apk.
First of all, target/stubs gets the API stand-in's key store, trust store and hosts file (made once).
"""
import glob, os, re, shutil, socket, subprocess, sys, zipfile

FRAMEWORK = sys.argv[1]
EXCLUDED = sys.argv[2:]
APP_PACKAGE = "br.com.garsavan.client"
EXTRA_PACKAGES = ["br.com.garsavan." + p for p in (
    "library_commons", "library_login", "library_tracking", "library_core",
    "feature_home", "feature_explore", "feature_management", "feature_profile", "feature_chat",
    "client.feature_profile")]
T = os.environ.get("BUILD_DIR", "target")
CLASSES, STAGE, GEN = f"{T}/classes", f"{T}/staged-res", f"{T}/generated-r"


def unpack_aars():
    aars = sorted(glob.glob(f"{T}/aars/**/*.aar", recursive=True))
    stamp = f"{T}/aar/.done"
    if os.path.exists(stamp) and open(stamp).read() == "\n".join(aars):
        return sorted(glob.glob(f"{T}/aar/*/"))
    shutil.rmtree(f"{T}/aar", ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = f"{T}/aar/{name}"
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [f"{out}/classes.jar"] + sorted(glob.glob(f"{out}/libs/*.jar")):
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith("/"):
                        continue
                    target = entry
                    if entry.startswith("META-INF/") and entry.endswith(".kotlin_module"):
                        # AARs reuse module names; a clash would hide top-level functions.
                        target = entry[:-len(".kotlin_module")] + "_" + re.sub(r"\W", "_", name) + ".kotlin_module"
                    path = os.path.join(CLASSES, target)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, "wb") as f:
                        f.write(z.read(entry))
    open(stamp, "w").write("\n".join(aars))
    return sorted(glob.glob(f"{T}/aar/*/"))


def fix_values(text):
    """aapt 1 quirks of newer resource files."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        seen, lines = set(), []
        for attr in re.findall(r"<attr\b[^>]*?(?:/>|>.*?</attr>)",
                               re.sub(r"<!--.*?-->", "", m.group(2), flags=re.S), re.S):
            name = re.search(r'name="([^"]+)"', attr).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:"):
                attr = '<attr name="%s"/>' % name
            lines.append(attr)
        return m.group(1) + "\n".join(lines) + "</declare-styleable>"
    return re.sub(r"(<declare-styleable[^>]*[^/]>)(.*?)</declare-styleable>", styleable, text, flags=re.S)


def stage(src, dest, navigation):
    """Copies a res folder; res/navigation becomes xml/, which aapt 1 knows."""
    shutil.rmtree(dest, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            folder = rel.split(os.sep)[0]
            out_rel = rel
            if folder.startswith("navigation"):
                out_rel = "xml" + rel[len("navigation"):]
                navigation.add(os.path.splitext(f)[0])
            path = os.path.join(dest, out_rel)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            if f.endswith(".xml"):
                text = open(os.path.join(root, f), encoding="utf-8").read()
                text = text.replace("@navigation/", "@xml/")
                if folder.startswith("values"):
                    text = fix_values(text)
                elif folder.startswith(("layout", "navigation", "xml", "menu")):
                    text = re.sub(r'="@id/', '="@+id/', text)
                open(path, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(os.path.join(root, f), path)


def r_symbols(path):
    table = {}
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, symbols, app):
    classes = {}
    for (kind, name), (vtype, _) in sorted(symbols.items()):
        if (kind, name) in app:
            classes.setdefault(kind, []).append((vtype, name, app[(kind, name)][1]))
    body = ""
    for kind, fields in classes.items():
        body += "  public static final class %s {\n" % kind
        for vtype, name, value in fields:
            value = value if vtype == "int" else "new int[]" + value
            body += "    public static %s %s = %s;\n" % (vtype, name, value)
        body += "  }\n"
    path = os.path.join(GEN, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))


def link_sources():
    """target/sources: the packages in the compile, linked; a feature's committed R.java stays out."""
    shutil.rmtree(f"{T}/sources", ignore_errors=True)
    src, dest = "src/main/java/br/com/garsavan", f"{T}/sources/br/com/garsavan"
    for package in sorted(os.listdir(src)):
        if package in EXCLUDED:
            continue
        for entry in sorted(os.listdir(os.path.join(src, package))):
            if package.startswith("feature_") and entry == "R.java":
                continue
            os.makedirs(os.path.join(dest, package), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(src, package, entry)), os.path.join(dest, package, entry))


# Hosts the app and its SDKs call; the API stand-in (stubs/server) answers them all on 127.0.0.1:443.
# AppsFlyer 6.9.0 builds its hosts as "https://%s<name>.%s/..." from an empty prefix and "appsflyer.com",
# and asks "cdn-settings.appsflyersdk.com" for its settings: both domains are listed.
APPSFLYER = ["launches", "inapps", "conversions", "attr", "stats", "adrevenue", "validate", "sdk-services",
             "dlsdk", "viap", "ars", "monitorsdk", "gcdsdk", "onelink", "register", "impression",
             "cdn-settings", "cdn-testsettings"]
STAND_IN_HOSTS = [
    "api-mobile.example", "api-mobile.service.example", "api-mobile.app.example", "api-mobile.provider.example",
    "api-mobile.staging.example", "www.provider.example", "www.company.example", "www.app-host.example",
    "core.app.example", "www11.directtalk.com.br", "api.whatsapp.com", "analytics.sample.example",
    "firebaseinstallations.googleapis.com", "firebaseremoteconfig.googleapis.com",
    "firebase-settings.crashlytics.com", "crashlyticsreports-pa.googleapis.com", "firebaselogging-pa.googleapis.com",
    "app-measurement.com", "graph.facebook.com",
] + ["%s.%s" % (name, domain) for domain in ("appsflyer.com", "appsflyersdk.com") for name in APPSFLYER]


def stand_in_tls():
    """target/stubs: the stand-in's key store (a self-signed certificate naming every host), a trust
    store holding that certificate, and a hosts file (jdk.net.hosts.file) sending those hosts here."""
    out = f"{T}/stubs"
    os.makedirs(out, exist_ok=True)
    server, trust, cert = f"{out}/server.p12", f"{out}/trust.p12", f"{out}/server.crt"
    san = ",".join(["dns:" + h for h in STAND_IN_HOSTS + ["localhost"]] + ["ip:127.0.0.1"])
    stamp = f"{out}/server.san"
    if not os.path.exists(server) or not os.path.exists(stamp) or open(stamp).read() != san:
        if os.path.exists(server):
            os.remove(server)
        subprocess.run(["keytool", "-genkeypair", "-keystore", server, "-storetype", "PKCS12",
                        "-storepass", "changeit", "-keypass", "changeit", "-alias", "api", "-keyalg", "RSA",
                        "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=" + san],
                       check=True)
        for f in (trust, cert):
            if os.path.exists(f):
                os.remove(f)
        open(stamp, "w").write(san)
    if not os.path.exists(trust):
        subprocess.run(["keytool", "-exportcert", "-keystore", server, "-storetype", "PKCS12",
                        "-storepass", "changeit", "-alias", "api", "-rfc", "-file", cert], check=True)
        subprocess.run(["keytool", "-importcert", "-noprompt", "-keystore", trust, "-storetype", "PKCS12",
                        "-storepass", "changeit", "-alias", "api", "-file", cert], check=True)
    # STANDIN_ADDRESS lets a second checkout on this machine run its own stand-in (-Dstandin.address).
    address = os.environ.get("STANDIN_ADDRESS", "127.0.0.1")
    hosts = "".join("%s %s\n" % (address, h) for h in STAND_IN_HOSTS) + \
        "".join("127.0.0.1 %s\n" % h for h in ["localhost", socket.gethostname()])
    if not os.path.exists(f"{out}/hosts") or open(f"{out}/hosts").read() != hosts:
        open(f"{out}/hosts", "w").write(hosts)


def main():
    stand_in_tls()
    link_sources()
    aars = unpack_aars()
    navigation = set()
    stage("src/main/res", f"{STAGE}/app", navigation)
    res_dirs = [f"{STAGE}/app"]
    packages = {}
    for aar in aars:
        name = os.path.basename(aar.rstrip("/"))
        manifest = os.path.join(aar, "AndroidManifest.xml")
        if os.path.exists(manifest):
            pkg = re.search(r'package="([^"]+)"', open(manifest).read())
            if pkg and os.path.exists(os.path.join(aar, "R.txt")):
                packages[pkg.group(1)] = os.path.join(aar, "R.txt")
        if os.path.isdir(os.path.join(aar, "res")):
            stage(os.path.join(aar, "res"), f"{STAGE}/{name}", set())
            if os.path.isdir(f"{STAGE}/{name}"):
                res_dirs.append(f"{STAGE}/{name}")
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-J", GEN,
           "-F", f"{T}/resources.ap_", "--output-text-symbols", T,
           "--custom-package", APP_PACKAGE, "--extra-packages", ":".join(EXTRA_PACKAGES)]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)
    app = r_symbols(f"{T}/R.txt")
    # aapt 1 knows no res/navigation: give R a navigation class with the xml ids of the graphs.
    nav = "  public static final class navigation {\n" + "".join(
        "    public static final int %s = %s;\n" % (n, app[("xml", n)][1]) for n in sorted(navigation)) + "  }\n"
    for r in glob.glob(f"{GEN}/**/R.java", recursive=True):
        text = open(r).read()
        open(r, "w").write(text[:text.rindex("}")] + nav + "}\n")
    for package, rtxt in packages.items():
        if package not in EXTRA_PACKAGES + [APP_PACKAGE]:
            write_r(package, r_symbols(rtxt), app)
    sources = glob.glob(f"{GEN}/**/*.java", recursive=True)
    subprocess.run(["javac", "-nowarn", "-source", "11", "-target", "11", "-d", CLASSES] + sources, check=True)
    config = f"{T}/test-classes/com/android/tools/test_config.properties"
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, "w").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (
            os.path.abspath("src/main/AndroidManifest.xml"), os.path.abspath(f"{T}/resources.ap_"), APP_PACKAGE))


if __name__ == "__main__":
    main()
