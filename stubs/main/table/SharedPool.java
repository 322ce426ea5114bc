// Stand-in for the shared pool of the merged allocator copy.
package table;

public class SharedPool {
    public static SharedPool instance;
}
