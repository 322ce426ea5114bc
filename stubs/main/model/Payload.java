// Stand-in for a Firebase internal payload class (only named as a constructor argument).
package model;

public class Payload {
}
