/*
 * A single process-wide static slot; it stays null unless something assigns it.
 */
package valledor.framework.logreport.monitor.handler;

public class LogreportHandler {

    /** The class that TransparentLayout.onActivityCreate forwards to; nothing sets it. */
    public static Class<?> invokeTarget;
}
