/*
 * Checks how BankService turns an account's bank cards on the test server into the card count and
 * bind status stored on the app's user. The status helper replaces the account's card list, sets a
 * result listener, asks for the card status, waits for the listener and returns "count/binding".
 * The assertions expect the count to be the cards with audit status 2. The binding follows the
 * newest card: audit 1, 2, 3 and 4 give 2, 1, 4 and 3, and no cards gives 3.
 */
package com.calrenor.norsatia.service;

import com.alibaba.fastjson.JSONObject;
import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static com.calrenor.norsatia.ProfileTestSupport.account;
import static com.calrenor.norsatia.ProfileTestSupport.newAgent;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class BankServiceTest {

    /** Asks the card status and returns "approved cards/bind status" as stored on the app's user. */
    static String status(List<JSONObject> cards, Object... timeAndStatus) {
        // The cards are rewritten while holding the server object's lock; arguments come in pairs
        // of create time and audit status.
        synchronized (TestSupport.server()) {
            cards.clear();
            for (int i = 0; i < timeAndStatus.length; i += 2) {
                JSONObject c = new JSONObject();
                c.put("createTime", timeAndStatus[i]);
                c.put("auditStatus", timeAndStatus[i + 1]);
                cards.add(c);
            }
        }
        // A one-element array lets the lambda hand the result out; it stays null until the
        // listener runs, which the await polls for.
        final UserBean[] got = new UserBean[1];
        BankService.getInstance().setBankServiceResultListener(b -> got[0] = b);
        BankService.getInstance().getBankCardStatus();
        TestSupport.await(() -> got[0] != null);
        assertEquals(got[0], TestSupport.app().getUserBean());
        return got[0].getBankCards() + "/" + got[0].getBinding();
    }

    @Test
    public void newestCardGivesBindStatusAndApprovedCardsCount() {
        newAgent("13707000021", 2, "");
        List<JSONObject> cards = account("13707000021").bankCards;
        assertEquals("0/3", status(cards));
        // The newest card (5000) has audit 1, so binding is 2; only the card at 1000 has audit 2,
        // so the count is 1.
        assertEquals("1/2", status(cards, 1000L, 2, 5000L, 1, 3000L, 3));
        assertEquals("2/1", status(cards, 1000L, 2, 5000L, 2));
        assertEquals("0/4", status(cards, 1000L, 4, 5000L, 3));
        assertEquals("0/3", status(cards, 5000L, 4, 1000L, 1));
        // Both cards share time 5000; binding 4 matches the first-listed card's audit 3, and the
        // audit-2 card still counts once.
        assertEquals("1/4", status(cards, 5000L, 3, 5000L, 2));
    }
}
