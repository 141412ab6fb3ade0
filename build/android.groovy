// Runs at generate-sources: puts every artifact of deps.lock on the class path (an AAR as its classes.jar and
// libs/*.jar), makes R with aapt from src/main/res and the AARs' res, writes an R class for each library
// package, and tells Robolectric where the manifest and resources are. Also resolves the Compose compiler
// plugin for kotlinc (${compose.plugin}).
import org.apache.maven.artifact.DefaultArtifact as MavenArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactRequest

def system = session.container.lookup(RepositorySystem)
def repos = project.remoteProjectRepositories
def target = new File(project.build.directory)
def resolve = { List<String[]> coords ->
    def requests = coords.collect { c -> new ArtifactRequest(new DefaultArtifact(c[0], c[1], '', c[3], c[2]), repos, null) }
    system.resolveArtifacts(session.repositorySession, requests)*.artifact*.file
}

def plugin = resolve([['org.jetbrains.kotlin', 'kotlin-compose-compiler-plugin-embeddable', project.properties['kotlin.version'], 'jar'] as String[]])[0]
project.properties['compose.plugin'] = plugin.path

def locked = new File(project.basedir, 'deps.lock').readLines().findAll { it }.collect { it.split(':') }
def files = resolve(locked)
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
def artifacts = new LinkedHashSet(project.artifacts)
def resDirs = []
def libraries = [:] // package -> R.txt
def unpacked = new File(target, 'aar')
locked.eachWithIndex { c, i ->
    def jars = [files[i]]
    if (c[3] == 'aar') {
        def dir = new File(unpacked, "${c[0]}-${c[1]}")
        if (!dir.exists()) {
            new java.util.zip.ZipFile(files[i]).withCloseable { zip ->
                zip.entries().findAll { !it.directory }.each { entry ->
                    def out = new File(dir, entry.name)
                    out.parentFile.mkdirs()
                    out.bytes = zip.getInputStream(entry).bytes
                }
            }
            // aapt1 reads <item type="id"> but not aapt2's <id> tag. android:lStar (API 31) is missing from the
            // API 29 framework-res that aapt1 reads: it is left out of the styleables here and put back into the
            // R arrays below.
            def res = new File(dir, 'res')
            if (res.exists()) res.eachFileRecurse { f ->
                if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                    f.text = f.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                            .replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
                }
            }
        }
        jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.toList() ?: [])
        if (new File(dir, 'res').exists()) resDirs << new File(dir, 'res')
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        if (new File(dir, 'R.txt').exists()) libraries[pkg] = new File(dir, 'R.txt')
    }
    jars.findAll { it.exists() }.eachWithIndex { jar, j ->
        def artifact = new MavenArtifact(c[0], c[1] + (j ? "-lib$j" : ''), c[2], c[4], 'jar', null, handler)
        artifact.file = jar
        artifacts << artifact
    }
}
project.setResolvedArtifacts(artifacts)

def lStar = '0x01010647'

def gen = new File(target, 'generated-sources/r')
def symbols = new File(target, 'aapt')
[gen, symbols].each { it.mkdirs() }
def apk = new File(target, 'resources.ap_')
def command = [project.properties['aapt'], 'package', '-f', '-m', '--auto-add-overlay',
               '-M', "${project.basedir}/src/main/AndroidManifest.xml", '-I', project.properties['framework.res'],
               '-S', "${project.basedir}/src/main/res"] + resDirs.collectMany { ['-S', it.path] } +
        ['-J', gen.path, '--output-text-symbols', symbols.path, '-F', apk.path]
def process = command*.toString().execute()
def output = new StringBuffer()
process.consumeProcessOutput(output, output)
if (process.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$output")

// The final ids, by "type name"; a styleable array gets lStar back where a library declares it.
def ids = [:]
new File(symbols, 'R.txt').eachLine { line ->
    def (kind, type, name, value) = line.split(' ', 4)
    ids["$type $name".toString()] = value
}
def appPackage = (new File(project.basedir, 'src/main/AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
libraries.each { pkg, rTxt ->
    if (pkg == appPackage) return
    def types = [:].withDefault { [] }
    def lines = rTxt.readLines().findAll { it }.collect { it.split(' ', 4) }
    lines.each { line ->
        def (kind, type, name, value) = line
        def id = ids["$type $name".toString()]
        if (type == 'styleable' && kind == 'int[]') {
            def hasLStar = declaresLStar(value, lStar)
            def finalIds = arrayIds(id)
            if (hasLStar) finalIds = (finalIds + lStar).sort { Long.decode(it) }
            types[type] << "public static final int[] $name = { ${finalIds.join(', ')} };"
        } else if (type == 'styleable') {
            types[type] << "public static final int $name = ${styleableIndex(name, lines, ids, lStar)};"
        } else {
            types[type] << "public static final int $name = ${id ?: '0'};"
        }
    }
    def source = new File(gen, pkg.replace('.', '/') + '/R.java')
    source.parentFile.mkdirs()
    source.text = "package $pkg;\n\npublic final class R {\n" + types.collect { type, fields ->
        "    public static final class $type {\n" + fields.collect { "        $it\n" }.join() + "    }\n"
    }.join() + "}\n"
}
project.addCompileSourceRoot(gen.path)

// Robolectric reads this from the test class path.
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${project.basedir}/src/main/AndroidManifest.xml\n" +
        "android_resource_apk=${apk.path}\nandroid_custom_package=$appPackage\n"

// A styleable index in the final array: aapt's own, shifted by one past lStar where the library declares it.
static String styleableIndex(String name, List lines, Map ids, String lStar) {
    def array = lines.findAll { it[0] == 'int[]' && name.startsWith(it[2] + '_') }.max { it[2].length() }
    def finalIds = array ? arrayIds(ids["styleable ${array[2]}".toString()]) : []
    def hasLStar = array && declaresLStar(array[3], lStar)
    if (hasLStar && name == "${array[2]}_android_lStar") return String.valueOf(finalIds.count { Long.decode(it) < Long.decode(lStar) })
    def index = ids["styleable $name".toString()]
    if (index == null || !hasLStar) return index ?: '0'
    def own = Integer.parseInt(index)
    own < finalIds.size() && Long.decode(finalIds[own]) > Long.decode(lStar) ? String.valueOf(own + 1) : index
}

static boolean declaresLStar(String array, String lStar) {
    arrayIds(array).any { Long.decode(it) == Long.decode(lStar) }
}

// The ids of an R.txt array value such as "{ 0x0101, 0x7f01 }".
static List<String> arrayIds(String array) {
    (array ?: '').replaceAll(/[{}\s]/, '').split(',').findAll { it }
}
