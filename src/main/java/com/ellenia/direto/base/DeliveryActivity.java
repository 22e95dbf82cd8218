/*
 * Hosts one fragment whose class name comes from the launching Intent's "fragment" extra, hands it
 * all of the Intent's extras as arguments and adds it to the content view.
 */
package com.ellenia.direto.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class DeliveryActivity extends FragmentActivity {
    protected Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // The factory builds the fragment from its class name, so that class needs a public
            // no-argument constructor; after a restore currentFragment stays null.
            this.currentFragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra("fragment"));
            this.currentFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, this.currentFragment).commit();
        }
    }
}
