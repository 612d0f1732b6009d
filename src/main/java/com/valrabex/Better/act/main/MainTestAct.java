/*
 * A small activity that hosts a single nested fragment, Fra. The activity sets the title "test"
 * and the fragment sets "inner". Fra returns a null HTTP task and rejects all content, so what it
 * shows is the fixed layout it installs once its activity is created.
 */
package com.valrabex.Better.act.main;

import android.os.Bundle;

import com.valrabex.Better.R;
import com.valrabex.Better.act.aframe.BtHttpFrameVFragment;
import com.valrabex.lib.activity.JzydFragmentActivity;

public class MainTestAct extends JzydFragmentActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        setTitleText((CharSequence) "test");
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fra is passed by class name. Android fragment instantiation by name needs a public
        // static class with a public no-argument constructor, so keep Fra declared that way.
        addFragment(Fra.class.getName());
    }

    public static class Fra extends BtHttpFrameVFragment<Object> {

        @Override
        protected boolean invalidateContent(Object object) {
            return false;
        }

        @Override
        protected void initData() {

        }

        @Override
        protected com.valrabex.lib.http.CacheEntry getHttpTask(Object... objects) {
            return null;
        }

        @Override
        protected void initTitleView() {
            setTitleText("inner");
        }


        @Override
        protected void initContentView() {

        }


        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The layout is installed here because initContentView is empty. Frame view 0 is
            // selected right after it.
            setFrameContentView(R.layout.act_aa_template);
            switchFrameView(0, "");
        }
    }
}
