/*
 * An empty class with no fields, methods or superclass besides Object.
 */
package raltalix.beans;

public class ddd {
}
