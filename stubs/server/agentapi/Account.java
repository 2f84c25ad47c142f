// Stand-in for the agent API server and the config/update service, for tests and the start example (stubs/server): one agent account held in memory.
package agentapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * An agent account of one tenant. Fields are public so tests can inspect them or play the back
 * office (for example set {@code status = 3} to approve an attach request). Guard changes made
 * while requests run with {@code synchronized (server)}.
 */
public final class Account {
    public long id;
    public String phone, tenantCode, countryCode = "86";
    /** null = no password set yet (LoginBean.passwordFlag false). */
    public String password;
    public String nickName, name, headImg, inviteCode;
    /** Invite code of the agent that invited this one (friends list), or null. */
    public String invitedBy;
    /** sex 1 woman, 2 man; agentType 1 store agent, 2 member, null = not chosen. */
    public Integer sex, agentType;
    /** Attach status 1..6 and real-name status -1..2, as in UserBean. */
    public int status = 1, authStatus;
    public long firmId, storeId;
    public String firmName, storeName;
    public int straw, grain, renGouNum;
    public String directProfit = "0.00", totalProfit = "0.00";
    /** BankBean-shaped objects: createTime (epoch millis), auditStatus. */
    public final List<JSONObject> bankCards = new ArrayList<>();
    /** Customers: id, custName, custPhone, sex and the other report fields. */
    public final List<JSONObject> customers = new ArrayList<>();
    /** Phones this agent has sent an invite SMS to. */
    public final Set<String> invited = new LinkedHashSet<>();
    /** Days this agent signed in. */
    public final Set<LocalDate> signed = new TreeSet<>();

    static Account from(JSONObject o) {
        Account a = new Account();
        a.id = o.getLongValue("id");
        a.phone = o.getString("phone");
        a.tenantCode = o.getString("tenantCode");
        if (o.containsKey("countryCode")) a.countryCode = o.getString("countryCode");
        a.password = o.getString("password");
        a.nickName = o.getString("nickName");
        a.name = o.getString("name");
        a.headImg = o.getString("headImg");
        a.inviteCode = o.getString("inviteCode");
        a.invitedBy = o.getString("invitedBy");
        a.sex = o.getInteger("sex");
        a.agentType = o.getInteger("agentType");
        if (o.containsKey("status")) a.status = o.getIntValue("status");
        a.authStatus = o.getIntValue("authStatus");
        a.firmId = o.getLongValue("firmId");
        a.storeId = o.getLongValue("storeId");
        a.firmName = o.getString("firmName");
        a.storeName = o.getString("storeName");
        a.straw = o.getIntValue("straw");
        a.grain = o.getIntValue("grain");
        a.renGouNum = o.getIntValue("renGouNum");
        if (o.containsKey("directProfit")) a.directProfit = o.getString("directProfit");
        if (o.containsKey("totalProfit")) a.totalProfit = o.getString("totalProfit");
        JSONArray cards = o.getJSONArray("bankCards");
        if (cards != null) for (int i = 0; i < cards.size(); i++) a.bankCards.add(cards.getJSONObject(i));
        JSONArray custs = o.getJSONArray("customers");
        if (custs != null) for (int i = 0; i < custs.size(); i++) a.customers.add(custs.getJSONObject(i));
        return a;
    }

    @Override
    public String toString() {
        return "Account{" + id + ", " + tenantCode + "/" + phone + ", agentType=" + agentType + ", status=" + status + "}";
    }
}
