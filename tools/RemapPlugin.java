// Build tool: copies the kotlin-android-extensions compiler plugin jar, moving its references from the
// embeddable compiler's relocated IntelliJ classes (org.jetbrains.kotlin.com.intellij) back to the
// plain compiler's (com.intellij), which is the one kotlin-maven-plugin loads.
// Run: java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED
//           --add-exports java.base/jdk.internal.org.objectweb.asm.commons=ALL-UNNAMED RemapPlugin.java IN OUT
import java.io.*;
import java.util.zip.*;
import jdk.internal.org.objectweb.asm.*;
import jdk.internal.org.objectweb.asm.commons.*;

public class RemapPlugin {
    private static final String FROM = "org/jetbrains/kotlin/com/intellij/";

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Only the org/jetbrains/kotlin/ prefix is dropped, so
                // org/jetbrains/kotlin/com/intellij/X becomes com/intellij/X. Every other name
                // passes through unchanged.
                return name.startsWith(FROM) ? name.substring("org/jetbrains/kotlin/".length()) : name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    // Flags 0 means frames and max sizes are not recomputed. Renaming alone leaves
                    // the copied ones valid.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // A new entry carries only the name, so the old size and CRC are not applied to
                // the rewritten bytes.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
