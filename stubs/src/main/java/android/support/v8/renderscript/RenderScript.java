// A stand-in for the support RenderScript library (renderscript-v8), which is not served: a thin shim over android.renderscript.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    final android.renderscript.RenderScript rs;

    private RenderScript(android.renderscript.RenderScript rs) {
        this.rs = rs;
    }

    /**
     * Always wraps framework RenderScript; no compatibility-library fallback.
     */
    public static RenderScript create(Context context) {
        return new RenderScript(android.renderscript.RenderScript.create(context));
    }

    public void destroy() {
        rs.destroy();
    }
}
