package androidx.fragment.app;

/**
 * An app class (not androidx code) that plays several roles, one per constructor. s is the slot
 * its users read and write: the listener or sink of the role.
 */
public class j0_2 {
    public Object s;
}
