/*
 * Builds the screen's root view in code and returns it to onCreate for setContentView. The root is
 * a FrameLayout created in initContentView. createLayout first runs three layout-id setContentView
 * calls, then a long run of background assignments on that root, and returns it. createLayout
 * needs rootLayout to be non-null before its first background call, and initContentView is the
 * only method that assigns it. initData and initTitleView are empty, so this screen loads no data
 * and adds no title views.
 */
package com.valrabex.bt.activity.setting;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.valrabex.bt.AnimRes;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.activity.aframe.BtActivity;

public class BaiChuanYwActivity extends BtActivity{

    /**
     * Root container. It is null until initContentView runs, and the same instance is then both
     * the background target and the view handed to setContentView.
     */
    private FrameLayout  rootLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // createLayout dereferences rootLayout, which initContentView assigns when createLayout
        // sets the first layout.
        super.onCreate(savedInstanceState);

        // createLayout is evaluated as the argument, so all of its setContentView and background
        // calls finish before this View-based call runs.
        setContentView(createLayout());

    }

    // Applies each listed background and layout in turn; only the last of each takes effect.
    private FrameLayout createLayout(){
        // The first of these runs initContentView, which assigns rootLayout; the setContentView
        // call in onCreate then adds rootLayout over them.
        setContentView ( LayoutIds.T );
        setContentView ( LayoutIds.ci );
        setContentView ( LayoutIds.bx );

        // This is the first dereference of rootLayout. If initContentView has not run by this
        // point, the call throws NullPointerException and onCreate fails.
        rootLayout.setBackgroundResource ( DrawableIds.dd );
        rootLayout.setBackgroundResource ( DrawableIds.al );
        rootLayout.setBackgroundResource ( DrawableIds.am );
        rootLayout.setBackgroundResource ( DrawableIds.l );
        rootLayout.setBackgroundResource ( DrawableIds.q );
        rootLayout.setBackgroundResource ( DrawableIds.aq );
        rootLayout.setBackgroundResource ( DrawableIds.ar );
        rootLayout.setBackgroundResource ( DrawableIds.as );
        rootLayout.setBackgroundResource ( DrawableIds.at );
        rootLayout.setBackgroundResource ( DrawableIds.au );
        rootLayout.setBackgroundResource ( DrawableIds.av );
        rootLayout.setBackgroundResource ( DrawableIds.aG );
        rootLayout.setBackgroundResource ( DrawableIds.aJ );
        rootLayout.setBackgroundResource ( DrawableIds.aK );
        rootLayout.setBackgroundResource ( DrawableIds.aL );
        rootLayout.setBackgroundResource ( DrawableIds.aM );
        rootLayout.setBackgroundResource ( DrawableIds.aN );
        rootLayout.setBackgroundResource ( DrawableIds.aO );
        rootLayout.setBackgroundResource ( DrawableIds.aP );
        rootLayout.setBackgroundResource ( DrawableIds.aw );
        rootLayout.setBackgroundResource ( DrawableIds.ax );
        rootLayout.setBackgroundResource ( DrawableIds.ay );
        rootLayout.setBackgroundResource ( DrawableIds.az );
        rootLayout.setBackgroundResource ( DrawableIds.aA );
        rootLayout.setBackgroundResource ( DrawableIds.aB );
        rootLayout.setBackgroundResource ( DrawableIds.aC );
        rootLayout.setBackgroundResource ( DrawableIds.aD );
        rootLayout.setBackgroundResource ( DrawableIds.aE );
        rootLayout.setBackgroundResource ( DrawableIds.aF );
        rootLayout.setBackgroundResource ( DrawableIds.aH );
        rootLayout.setBackgroundResource ( DrawableIds.aI );
        rootLayout.setBackgroundResource ( DrawableIds.aQ );
        rootLayout.setBackgroundResource ( DrawableIds.aS );
        rootLayout.setBackgroundResource ( DrawableIds.aT );
        rootLayout.setBackgroundResource ( DrawableIds.aU );
        rootLayout.setBackgroundResource ( DrawableIds.aV );
        rootLayout.setBackgroundResource ( DrawableIds.aW );
        rootLayout.setBackgroundResource ( DrawableIds.aX );
        rootLayout.setBackgroundResource ( DrawableIds.aY );
        rootLayout.setBackgroundResource ( DrawableIds.aZ );
        rootLayout.setBackgroundResource ( DrawableIds.aR );
        rootLayout.setBackgroundResource ( DrawableIds.ba );
        rootLayout.setBackgroundResource ( DrawableIds.bh );
        rootLayout.setBackgroundResource ( DrawableIds.bi );
        rootLayout.setBackgroundResource ( DrawableIds.bj );
        rootLayout.setBackgroundResource ( DrawableIds.bk );
        rootLayout.setBackgroundResource ( DrawableIds.bl );
        rootLayout.setBackgroundResource ( DrawableIds.bm );
        rootLayout.setBackgroundResource ( DrawableIds.bn );
        rootLayout.setBackgroundResource ( DrawableIds.bo );
        rootLayout.setBackgroundResource ( DrawableIds.bb );
        rootLayout.setBackgroundResource ( DrawableIds.bc );
        rootLayout.setBackgroundResource ( DrawableIds.bd );
        rootLayout.setBackgroundResource ( DrawableIds.be );
        rootLayout.setBackgroundResource ( DrawableIds.bf );
        rootLayout.setBackgroundResource ( DrawableIds.bg );
        rootLayout.setBackgroundResource ( DrawableIds.bp );
        rootLayout.setBackgroundResource ( DrawableIds.bv );
        rootLayout.setBackgroundResource ( DrawableIds.bw );
        rootLayout.setBackgroundResource ( DrawableIds.bx );
        rootLayout.setBackgroundResource ( DrawableIds.by );
        rootLayout.setBackgroundResource ( DrawableIds.bz );
        rootLayout.setBackgroundResource ( DrawableIds.bA );
        rootLayout.setBackgroundResource ( DrawableIds.bB );
        rootLayout.setBackgroundResource ( DrawableIds.bC );
        rootLayout.setBackgroundResource ( DrawableIds.bq );
        rootLayout.setBackgroundResource ( DrawableIds.br );
        rootLayout.setBackgroundResource ( DrawableIds.bs );
        rootLayout.setBackgroundResource ( DrawableIds.bt );
        rootLayout.setBackgroundResource ( DrawableIds.bu );
        rootLayout.setBackgroundResource ( DrawableIds.cV );
        rootLayout.setBackgroundResource ( DrawableIds.U );
        rootLayout.setBackgroundResource ( DrawableIds.V );
        rootLayout.setBackgroundResource ( DrawableIds.cB );
        rootLayout.setBackgroundResource ( DrawableIds.Z );
        rootLayout.setBackgroundResource ( DrawableIds.cW );
        rootLayout.setBackgroundResource ( DrawableIds.W );
        rootLayout.setBackgroundResource ( DrawableIds.X );
        rootLayout.setBackgroundResource ( DrawableIds.c );
        rootLayout.setBackgroundResource ( DrawableIds.f );
        rootLayout.setBackgroundResource ( DrawableIds.cy );
        rootLayout.setBackgroundResource ( DrawableIds.bL );
        rootLayout.setBackgroundResource ( DrawableIds.s );
        rootLayout.setBackgroundResource ( DrawableIds.a );
        rootLayout.setBackgroundResource ( DrawableIds.t );
        rootLayout.setBackgroundResource ( DrawableIds.D );
        rootLayout.setBackgroundResource ( DrawableIds.bH );
        // View.setBackgroundResource replaces any earlier background, so the drawable in effect
        // when createLayout returns is DrawableIds.b. Adding, removing or reordering calls above
        // this one changes nothing visible unless this final call changes.
        rootLayout.setBackgroundResource ( DrawableIds.b );

        AnimationUtils.loadAnimation(this,
                AnimRes.c );

        final int layoutM = LayoutIds.aM;

        final int D = LayoutIds.ad;
        final int layoutG = LayoutIds.aG;
        final int layoutE = LayoutIds.E;
        final int T = LayoutIds.T;

        // Returns the field's instance rather than a copy, so any later code that touches
        // rootLayout works on the view that onCreate installs.
        return rootLayout;

    }

    /**
     * Left empty because this screen loads no data.
     */
    @Override protected void initData() {

    }

    @Override
    protected void initContentView() {
        // Creates a new FrameLayout each time it is called. A repeat call would replace the
        // reference that createLayout later fills and returns, dropping the earlier view.
        rootLayout = new FrameLayout(this);
    }

    /**
     * Left empty, so no back button or title text is added here.
     */
    @Override
    protected void initTitleView() {

    }


}
