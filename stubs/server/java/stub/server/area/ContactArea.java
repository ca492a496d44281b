package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's address book: the department tree (contacts.json) with the people of
 * users.json in their departments, a person's details, people and units found by a word, paged, and
 * the avatars (nobody has uploaded one, so the app draws initials).
 */
public class ContactArea implements Area {

    private static final String REST = "/jlxmsh/address_book/rest/";

    @Override
    public void register(AppServer server) {
        server.post(REST + "depTreeController/getTree", this::tree);
        server.post(REST + "depTreeController/getZzjg", this::tree);
        server.post(REST + "personController/getPersonDetail", this::personDetail);
        server.post(REST + "personController/searchPerson", this::searchPerson);
        server.post(REST + "personController/searchCom", this::searchCom);
        server.post("/jlxmsh/app/rest/appPhoto/getAppPhoto", request -> AppServer.fail("没有头像"));
    }

    /** A person as the directory lists one. */
    static JSONObject person(JSONObject user) {
        JSONObject info = user.getJSONObject("personInfo");
        JSONObject person = new JSONObject(true);
        person.put("personId", user.getString("workId"));
        person.put("personName", info.getString("userName"));
        person.put("personTitle", info.getString("personTitle"));
        person.put("personOffice", info.getString("personOffice"));
        person.put("personMobile", info.getString("personMobile"));
        person.put("personMail", info.getString("personMail"));
        person.put("personDepId", info.getString("depId"));
        person.put("depFull", info.getString("depFull"));
        return person;
    }

    private static JSONArray departments(Request request) {
        return request.server().object("contacts").getJSONArray("departments");
    }

    /**
     * The sub-departments and people of depId; an empty depId is the top: the whole group for a user
     * who may see the whole tree (personShowtree 1), else the user's own company.
     */
    private Object tree(Request request) {
        String depId = request.param("depId", "");
        if (depId.isEmpty()) {
            depId = "1".equals(request.param("personShowtree")) ? departments(request).getJSONObject(0).getString("depId")
                    : request.param("comId", "");
        }
        JSONArray deps = new JSONArray();
        for (Object item : departments(request)) {
            if (depId.equals(((JSONObject) item).getString("parentId"))) {
                deps.add(item);
            }
        }
        JSONArray people = new JSONArray();
        for (Object item : request.server().list("users")) {
            JSONObject user = (JSONObject) item;
            if (depId.equals(user.getJSONObject("personInfo").getString("depId"))) {
                people.add(person(user));
            }
        }
        JSONObject value = new JSONObject(true);
        value.put("depList", deps);
        value.put("personList", people);
        return AppServer.ok(value);
    }

    private Object personDetail(Request request) {
        JSONObject user = request.server().findUser(request.param("userId"));
        if (user == null) {
            return AppServer.fail("人员不存在");
        }
        return AppServer.ok(user.getJSONObject("personInfo"));
    }

    /** People whose name, work id or a phone number holds the word. */
    private Object searchPerson(Request request) {
        String word = request.param("matchCondition", "");
        JSONArray found = new JSONArray();
        for (Object item : request.server().list("users")) {
            JSONObject person = person((JSONObject) item);
            for (String field : new String[]{"personName", "personId", "personMobile", "personOffice"}) {
                if (person.getString(field) != null && person.getString(field).contains(word)) {
                    found.add(person);
                    break;
                }
            }
        }
        return AppServer.ok(AppServer.page(found, request.intParam("pageIndex", 1), request.intParam("pageSize", 10)));
    }

    /** Companies and departments whose name holds the word. */
    private Object searchCom(Request request) {
        String word = request.param("matchCondition", "");
        JSONArray found = new JSONArray();
        for (Object item : departments(request)) {
            if (((JSONObject) item).getString("depName").contains(word)) {
                found.add(item);
            }
        }
        return AppServer.ok(AppServer.page(found, request.intParam("pageIndex", 1), request.intParam("pageSize", 10)));
    }
}
