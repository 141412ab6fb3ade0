// Writes deps.lock: the whole graph of build/roots.txt, one "group:artifact:version:ext:scope" line each.
// Maven cannot resolve the Android graph itself (Compose's exact ranges clash, AAR-only artifacts are named
// without their type), so this reads each artifact's Gradle module metadata (its POM where there is none),
// takes the Android variant, and lets the highest requested version win. Run: mvn gplus:execute@lock
import groovy.json.JsonSlurper
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.artifact.versioning.DefaultArtifactVersion
import org.apache.maven.artifact.versioning.VersionRange
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.metadata.DefaultMetadata
import org.eclipse.aether.metadata.Metadata
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.MetadataRequest

def system = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories

def fetch = { String g, String a, String v, String ext ->
    try {
        system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact(g, a, '', ext, v), repos, null)).artifact.file
    } catch (Exception ignored) { null }
}
def listed = [:]
def versionsOf = { String g, String a ->
    listed.computeIfAbsent("$g:$a".toString()) {
        def request = new MetadataRequest(new DefaultMetadata(g, a, 'maven-metadata.xml', Metadata.Nature.RELEASE), repos[0], null)
        def versions = []
        system.resolveMetadata(repoSession, [request]).each { result ->
            if (result.metadata?.file?.exists()) {
                versions += (result.metadata.file.text =~ /<version>([^<]+)<\/version>/).collect { it[1] }
            }
        }
        versions
    }
}
// A plain version stands for itself; a range takes the highest listed version inside it.
def pick = { String g, String a, String spec ->
    if (!spec) return null
    if (!spec.startsWith('[') && !spec.startsWith('(')) return spec
    def range = VersionRange.createFromVersionSpec(spec)
    versionsOf(g, a).findAll { range.containsVersion(new DefaultArtifactVersion(it)) }
            .max { new ComparableVersion(it) }
}

def runtimeScore = { Map attrs ->
    if (attrs['org.gradle.usage'] != 'java-runtime' || attrs['org.gradle.category'] != 'library') return -1
    if (attrs['com.android.build.api.attributes.BuildTypeAttr'] == 'debug') return -1
    def platform = attrs['org.jetbrains.kotlin.platform.type']
    if (platform && !(platform in ['androidJvm', 'jvm'])) return -1
    (platform == 'androidJvm' ? 2 : platform == 'jvm' ? 1 : 0) + (attrs['org.gradle.jvm.environment'] == 'android' ? 1 : 0)
}

// node: [deps: [[g, a, version]], constraints: [[g, a, version]], ext: 'jar' | 'aar' | null]
def nodes = [:]
def describe = { String g, String a, String v ->
    nodes.computeIfAbsent("$g:$a:$v".toString()) {
        def node = [deps: [], constraints: [], ext: null]
        def module = fetch(g, a, v, 'module')
        if (module) {
            def json = new JsonSlurper().parse(module)
            def variant = json.variants.findAll { runtimeScore(it.attributes ?: [:]) >= 0 }
                    .max { runtimeScore(it.attributes ?: [:]) }
            if (variant == null) {
                variant = json.variants.find { it.attributes?.'org.gradle.category' == 'platform' }
            }
            if (variant?.'available-at') {
                def at = variant.'available-at'
                node.deps << [at.group, at.module, at.version]
            } else if (variant) {
                variant.dependencies.each { d ->
                    def spec = d.version?.strictly ?: d.version?.requires ?: d.version?.prefers
                    node.deps << [d.group, d.module, pick(d.group, d.module, spec)]
                }
                variant.dependencyConstraints.each { d ->
                    def spec = d.version?.strictly ?: d.version?.requires ?: d.version?.prefers
                    node.constraints << [d.group, d.module, pick(d.group, d.module, spec)]
                }
                def file = variant.files?.find { it.name.endsWith('.aar') || it.name.endsWith('.jar') }
                node.ext = file ? file.name.substring(file.name.lastIndexOf('.') + 1) : null
            }
        } else {
            def descriptor = system.readArtifactDescriptor(repoSession,
                    new ArtifactDescriptorRequest(new DefaultArtifact(g, a, '', 'pom', v), repos, null))
            descriptor.dependencies.findAll { !it.optional && it.scope in ['compile', 'runtime', ''] }.each { d ->
                def art = d.artifact
                node.deps << [art.groupId, art.artifactId, pick(art.groupId, art.artifactId, art.version)]
            }
            node.ext = fetch(g, a, v, 'jar') ? 'jar' : fetch(g, a, v, 'aar') ? 'aar' : null
        }
        node
    }
}

def roots = new File(project.basedir, 'build/roots.txt').readLines().findAll { it && !it.startsWith('#') }
        .collect { it.split(' ') }
def forced = project.dependencyManagement?.dependencies?.collectEntries { ["$it.groupId:$it.artifactId".toString(), it.version] } ?: [:]
def chosen = [:]
def newer = { String old, String candidate -> !old || new ComparableVersion(candidate) > new ComparableVersion(old) }

// Walks the graph with the versions chosen so far; returns what it reached and the versions it saw asked for.
def walk = { List<String> scopes ->
    def seen = new LinkedHashSet()
    def asked = [:]
    def ask = { String ga, String v -> if (v && newer(asked[ga], v)) asked[ga] = v }
    def queue = new ArrayDeque()
    roots.findAll { it[0] in scopes }.each { def (g, a, v) = it[1].split(':'); ask("$g:$a".toString(), v); queue << "$g:$a".toString() }
    def constraints = [:]
    while (queue) {
        def ga = queue.poll()
        if (!seen.add(ga)) continue
        def (g, a) = ga.split(':')
        def v = forced[ga] ?: chosen[ga] ?: asked[ga]
        if (!v) continue
        def node = describe(g, a, v)
        node.deps.each { d -> def key = "${d[0]}:${d[1]}".toString(); ask(key, d[2]); queue << key }
        node.constraints.each { d -> def key = "${d[0]}:${d[1]}".toString(); if (d[2] && newer(constraints[key], d[2])) constraints[key] = d[2] }
    }
    constraints.each { ga, v -> if (ga in seen) ask(ga, v) }
    [seen, asked]
}

def changed = true
while (changed) {
    changed = false
    def (seen, asked) = walk(['main', 'test'])
    asked.each { ga, v ->
        if (!forced[ga] && newer(chosen[ga], v)) { chosen[ga] = v; changed = true }
    }
    log.info("lock: ${seen.size()} modules, ${changed ? 'again' : 'settled'}")
}
def (mainSeen) = walk(['main'])
def (allSeen) = walk(['main', 'test'])
def lines = allSeen.collect { ga ->
    def (g, a) = ga.split(':')
    def v = forced[ga] ?: chosen[ga]
    def ext = describe(g, a, v).ext
    ext && ga != 'org.robolectric:android-all' ? "$ga:$v:$ext:${ga in mainSeen ? 'compile' : 'test'}" : null
}.findAll().sort()
new File(project.basedir, 'deps.lock').text = lines.join('\n') + '\n'
log.info("lock: wrote ${lines.size()} artifacts to deps.lock")
