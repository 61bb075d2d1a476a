package com.valrerix.lemon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrerix.lemon.module.home.HomeActivity;

import org.junit.Test;

/**
 * Starts the app under Robolectric (the host here) with the server stand-in: the application comes from
 * the manifest, the launcher opens, the screens it leads to open in turn, and the texts that the last one
 * shows are printed. Run with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends ScreenTesting {

    @Test
    public void start() throws ClassNotFoundException {
        Activity screen = open(HomeActivity.class);
        Intent next;
        while ((next = nextStarted()) != null) {
            screen = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
