package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's groups (common/rest/tnariappgroupinfo) over the groups in
 * notices.json (the user's groups, getGroupInfo, are in NoticeArea): a group's name and members (its
 * creator, the administrator, apart), creating a group (groupMange) and deleting one (deleteGroupInfo;
 * the form deletes and creates again to change a group).
 */
public class GroupArea implements Area {

    private static final String REST = "/jlxmsh/common/rest/tnariappgroupinfo/";

    @Override
    public void register(AppServer server) {
        server.post(REST + "getGroupMembers", this::members);
        server.post(REST + "groupMange", this::create);
        server.post(REST + "deleteGroupInfo", this::delete);
    }

    private static JSONArray groups(Request request) {
        return request.server().object("notices").getJSONArray("groups");
    }

    private Object members(Request request) {
        for (Object item : groups(request)) {
            JSONObject group = (JSONObject) item;
            if (group.getString("groupId").equals(request.param("groupId"))) {
                JSONArray members = new JSONArray();
                for (Object id : group.getJSONArray("members")) {
                    JSONObject user = request.server().findUser((String) id);
                    JSONObject member = new JSONObject(true);
                    member.put("userId", id);
                    member.put("userName", user == null ? id : user.getJSONObject("personInfo").getString("userName"));
                    members.add(member);
                }
                JSONObject value = new JSONObject(true);
                value.put("groupName", group.getString("groupName"));
                value.put("groupMembers", members);
                return AppServer.ok(value);
            }
        }
        return AppServer.fail("群组不存在");
    }

    private Object create(Request request) {
        JSONArray members = new JSONArray();
        for (Object item : request.params().getJSONArray("groupMembers")) {
            members.add(((JSONObject) item).getString("userId"));
        }
        JSONObject group = new JSONObject(true);
        group.put("groupId", "G" + request.server().newId());
        group.put("groupName", request.param("groupName"));
        group.put("groupLogoUrl", request.param("groupLogoUrl", ""));
        group.put("creatorId", request.param("creatorId"));
        group.put("members", members);
        groups(request).add(group);
        return AppServer.ok(group.getString("groupId"));
    }

    private Object delete(Request request) {
        Iterator<Object> groups = groups(request).iterator();
        while (groups.hasNext()) {
            if (((JSONObject) groups.next()).getString("groupId").equals(request.param("groupId"))) {
                groups.remove();
                return AppServer.ok("success");
            }
        }
        return AppServer.fail("群组不存在");
    }
}
