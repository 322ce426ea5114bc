// Stand-in for Firebase's data-collection settings component (only named as a type).
package app.component;

public class ComponentSettings {
}
