// Stand-in for a measurement SDK service listener (only named as a type).
package measurement;

public interface ServiceListener {
}
