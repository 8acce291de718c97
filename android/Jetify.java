import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Points a library built against the old support library at AndroidX, as Jetifier does in an Android
 * build: java -cp asm.jar:asm-commons.jar Jetify.java IN.jar OUT.jar
 */
public class Jetify {
    private static final Map<String, String> CLASSES = new LinkedHashMap<>();

    static {
        CLASSES.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        CLASSES.put("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild");
        CLASSES.put("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper");
        CLASSES.put("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent");
        CLASSES.put("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper");
        CLASSES.put("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView");
        CLASSES.put("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat");
        CLASSES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        CLASSES.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        CLASSES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        CLASSES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        CLASSES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
    }

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                int nested = name.indexOf('$');
                String outer = nested < 0 ? name : name.substring(0, nested);
                String mapped = CLASSES.get(outer);
                if (mapped != null) {
                    return nested < 0 ? mapped : mapped + name.substring(nested);
                }
                if (name.startsWith("android/support/annotation/")) {
                    return "androidx/annotation/" + name.substring("android/support/annotation/".length());
                }
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(bytes);
                out.closeEntry();
            }
        }
    }
}
