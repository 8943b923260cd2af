/*
 * Wraps one reflective call so that a missing or failing method is logged instead of thrown to the
 * caller.
 */
package valledor.framework;

import android.util.Log;

public class CheckUpdateReceiver {

    /**
     * Looks the named method up on target by the parameter types and invokes it on receiver (null
     * for a static method) with args, answering its result. A call that cannot be made is logged
     * and answers null.
     */
    public static Object invokeMethod(Class<?> target, String name, Class<?>[] parameterTypes,
            Object receiver, Object[] args) {
        try {
            // getMethod finds only public methods, inherited ones included. A null target or name
            // fails here and is logged as "cannot call null.null: …", which UpdateDialogLayoutTest
            // expects.
            return target.getMethod(name, parameterTypes).invoke(receiver, args);
        } catch (Exception e) {
            Log.w("CheckUpdateReceiver", "cannot call " + target + "." + name + ": " + e);
            return null;
        }
    }
}
