/*
 * Unchecked exception that DatabaseHelper.getInstance throws before initialisation, so callers
 * need no throws clause.
 */
package raltalix.db.exception;

public class HandlerException extends RuntimeException {
    public HandlerException(String string) {
         super(string);
    }

}
