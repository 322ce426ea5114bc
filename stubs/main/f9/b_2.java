// Stand-in for Crashlytics' BreadcrumbSource (obfuscated name).
package f9;

public interface b_2 {
    void b(a_2 handler);
}
