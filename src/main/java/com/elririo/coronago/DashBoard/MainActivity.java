/*
 * Sets up the single activity: it inflates activity_main, ties the toolbar to the drawer through
 * an ActionBarDrawerToggle, listens for picks in the drawer menu and, on a fresh start, places the
 * dashboard fragment in R.id.phone_container. Screens opened later go onto the fragment back stack
 * above that dashboard, so the Home item returns to it by emptying the stack. The toggle is held
 * in a static field that each onCreate replaces.
 */
package com.elririo.coronago.DashBoard;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.elririo.coronago.MainFragment.MainFragActivity;
import com.elririo.coronago.R;
import com.google.android.material.navigation.NavigationView;

/**
 * The start: a toolbar, the navigation drawer and R.id.phone_container, which shows the dashboard
 * and every screen opened from it.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        // The toggle is registered as a drawer listener so its icon follows the drawer, and
        // syncState then sets the icon to the drawer's current open or closed state, which matters
        // after the activity is recreated.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Only on a fresh start: after recreation the FragmentManager restores the container's
        // fragment and back stack itself, and a replace here would throw the restored screen away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.phone_container, new MainFragActivity()).commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home: every screen was opened on the back stack above the dashboard
        if (item.getItemId() == R.id.nav_home) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry and leaves the dashboard,
            // which was added outside the back stack; with an empty stack nothing changes.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // The drawer closes for any item, not only Home, and returning true shows the item as
        // selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
