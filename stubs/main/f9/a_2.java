// Stand-in for Crashlytics' BreadcrumbHandler (obfuscated name).
package f9;

public interface a_2 {
    void a(String breadcrumb);
}
