// Stand-in for the agent API server and the config/update service, for tests and the start example (stubs/server): one agent account held in memory.
package agentapi;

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
 * while requests run with {@code synchronized (server)}. Seed accounts are read by fastjson into
 * these public fields.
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

    @Override
    public String toString() {
        return "Account{" + id + ", " + tenantCode + "/" + phone + ", agentType=" + agentType + ", status=" + status + "}";
    }
}
