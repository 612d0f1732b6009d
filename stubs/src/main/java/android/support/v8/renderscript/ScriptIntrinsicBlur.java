// A stand-in for the support RenderScript library (renderscript-v8), which is not served: a thin shim over android.renderscript.
package android.support.v8.renderscript;

/**
 * Lacks the library class's getKernelID and getFieldID_Input; only blurring through forEach works.
 */
public class ScriptIntrinsicBlur {

    private final android.renderscript.ScriptIntrinsicBlur blur;

    private ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur blur) {
        this.blur = blur;
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur.create(rs.rs, e.element));
    }

    public void setRadius(float radius) {
        blur.setRadius(radius);
    }

    public void setInput(Allocation in) {
        blur.setInput(in.allocation);
    }

    public void forEach(Allocation out) {
        blur.forEach(out.allocation);
    }

    public void destroy() {
        blur.destroy();
    }
}
