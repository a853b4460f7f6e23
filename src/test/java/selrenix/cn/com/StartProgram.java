package selrenix.cn.com;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selrenix.cn.com.base.WelcomActivity;

/**
 * The program's start (README): the server stand-in on 127.0.0.1, then the manifest's launcher
 * activity under Robolectric, following the screens it opens and printing what each shows.
 * Not part of the test run; run it with: mvn -q test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() {
        System.out.println("server stand-in: " + AppDriver.server().baseUrl());
        AppDriver.grantPermissions();
        Activity screen = AppDriver.launch();
        for (int step = 0; step < 5 && screen != null; step++) {
            System.out.println("== " + screen.getClass().getSimpleName() + " ==");
            System.out.print(AppDriver.texts(screen.getWindow().getDecorView()));
            if (screen instanceof WelcomActivity) {
                // the user pages to the last welcome page and taps it
                ViewPager pager = screen.findViewById(R.id.viewpage);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                AppDriver.settle(100);
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (pager.getChildAt(i).hasOnClickListeners() && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                        AppDriver.tap(pager.getChildAt(i));
                    }
                }
            }
            AppDriver.advance(Duration.ofSeconds(3));
            AppDriver.settle(500);
            screen = AppDriver.follow();
        }
    }
}
