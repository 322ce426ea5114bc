// Stand-in for a Google Mobile Ads SDK internal database function.
package app.ads;

public interface DatabaseFunction {
    Object clearTable(Object database);
}
