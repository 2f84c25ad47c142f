/*
 * Checks the JPush alias and tag setup and where LogUtil sends each log level. setJpushAlias takes
 * the alias and a comma-separated tag string from a LoginBean, and the first test expects a "0"
 * tag to be dropped and a success line to reach Bugtags. The second test expects verbose and info
 * messages in Bugtags, and debug, warn and error messages in Android's log under the tag "gold".
 */
package com.calrenor.norsatia.util;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bugtags.library.Bugtags;
import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class JpushUtilsTest {

    @Test
    public void setJpushAliasDropsZeroTagAndLogsTheResult() {
        LoginBean bean = new LoginBean();
        bean.setAlias("agent_42");
        // From "a,0,b" only a and b are expected to reach JPush.
        bean.setTags("a,0,b");
        JpushUtils.getInstance().setJpushAlias(TestSupport.app(), bean);
        // The alias is polled for rather than read at once, and the success log is awaited after
        // the tags are checked.
        TestSupport.await(() -> "agent_42".equals(JPushInterface.getAlias()));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), JPushInterface.getTags());
        TestSupport.await(() -> Bugtags.getLogs().contains(">>>>Set tag and alias success"));
    }

    @Test
    public void releaseSendsVerboseAndInfoToBugtagsAndTheRestToLog() {
        LogUtil.v("log-v");
        LogUtil.i("log-i");
        LogUtil.d("log-d");
        LogUtil.w("log-w");
        LogUtil.e("log-e");
        assertTrue(Bugtags.getLogs().containsAll(Arrays.asList("log-v", "log-i")));
        assertFalse(Bugtags.getLogs().contains("log-d"));
        List<String> logged = new ArrayList<>();
        // ShadowLog records each Log call; item.type is the priority number, so a debug line
        // becomes Log.DEBUG followed by "log-d".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("gold")) {
            logged.add(item.type + item.msg);
        }
        assertTrue(logged.containsAll(Arrays.asList(Log.DEBUG + "log-d", Log.WARN + "log-w", Log.ERROR + "log-e")));
        assertFalse(logged.contains(Log.VERBOSE + "log-v"));
    }
}
