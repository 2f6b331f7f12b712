/* Stand-in shop server for tests and the start: the member's delivery addresses and the region tree. */
package shopserver;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class AddressApi {
    private static final String[] FIELDS = {"ship_name", "ship_mobile", "ship_zip", "ship_addr", "ship_area"};

    private AddressApi() {
    }

    static void register(ShopServer server) {
        server.add("b2c.member.get_address", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                return Reply.succ(addresses(req.member()));
            }
        });
        server.add("b2c.member.save_address", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ArrayNode list = addresses(req.member());
                for (String field : FIELDS) {
                    if (req.param(field) == null || req.param(field).trim().isEmpty()) {
                        return Reply.succ(Reply.status(false, "请填写完整的收货信息"));
                    }
                }
                if (!req.param("ship_area").matches("mainland:[^\\d]+:\\d+")
                        || region(req.state, req.param("ship_area").replaceAll("\\D", "")) == null) {
                    return Reply.succ(Reply.status(false, "请选择所在地区"));
                }
                ObjectNode address = req.param("ship_id") == null ? null : find(list, req.param("ship_id"));
                if (req.param("ship_id") != null && address == null) {
                    return Reply.succ(Reply.status(false, "收货地址不存在"));
                }
                if (address == null) {
                    String shipId = String.valueOf(maxShipId(req.state) + 1);
                    address = list.addObject();
                    address.put("ship_id", shipId);
                    address.put("ship_tel", "");
                    address.put("is_default", "false");
                }
                for (String field : FIELDS) {
                    address.put(field, req.param(field).trim());
                }
                // "1" makes it the default; the first address is the default; a default stays one until another is chosen
                if ("1".equals(req.param("is_default")) || list.size() == 1) {
                    setDefault(list, address);
                }
                return Reply.succ(Reply.status(true, "保存成功"));
            }
        });
        server.add("b2c.member.set_default_address", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ArrayNode list = addresses(req.member());
                ObjectNode address = find(list, req.param("addr_id"));
                if (address == null) {
                    throw new Reply.Fail("收货地址不存在");
                }
                setDefault(list, address);
                return Reply.succ(Reply.status(true, "设置成功"));
            }
        });
        server.add("b2c.member.delete_address", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                ArrayNode list = addresses(req.member());
                ObjectNode address = find(list, req.param("addr_id"));
                if (address == null) {
                    throw new Reply.Fail("收货地址不存在");
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == address) {
                        list.remove(i);
                    }
                }
                // the default gone, the first address left takes its place
                if ("true".equals(Reply.text(address, "is_default")) && list.size() > 0) {
                    setDefault(list, (ObjectNode) list.get(0));
                }
                return Reply.succ(Reply.status(true, "删除成功"));
            }
        });
        server.add("cerp.order.getRegionList", new ApiMethod() {
            @Override
            public ObjectNode call(Request req) {
                String grade = req.param("p_region_id") == null ? "1" : req.param("region_grade");
                ArrayNode data = Reply.MAPPER.createArrayNode();
                for (JsonNode r : req.state.seed.path("regions")) {
                    if (Reply.text(r, "region_grade").equals(grade)
                            && (req.param("p_region_id") == null || req.param("p_region_id").equals(Reply.text(r, "p_region_id")))) {
                        ObjectNode item = data.addObject();
                        item.put("region_id", Reply.text(r, "region_id"));
                        item.put("local_name", Reply.text(r, "local_name"));
                        item.put("region_grade", grade);
                    }
                }
                return Reply.succ(data);
            }
        });
    }

    /** The member's addresses (live), kept on the member record. */
    static ArrayNode addresses(ObjectNode member) {
        return member.has("addresses") ? (ArrayNode) member.get("addresses") : member.putArray("addresses");
    }

    /** The seeded region {region_id, local_name, region_grade, p_region_id} with this id, or null. */
    static JsonNode region(State state, String regionId) {
        for (JsonNode r : state.seed.path("regions")) {
            if (Reply.text(r, "region_id").equals(regionId)) {
                return r;
            }
        }
        return null;
    }

    private static ObjectNode find(ArrayNode list, String shipId) {
        for (JsonNode a : list) {
            if (Reply.text(a, "ship_id").equals(shipId)) {
                return (ObjectNode) a;
            }
        }
        return null;
    }

    private static void setDefault(ArrayNode list, ObjectNode address) {
        for (JsonNode a : list) {
            ((ObjectNode) a).put("is_default", String.valueOf(a == address));
        }
    }

    private static int maxShipId(State state) {
        int max = 0;
        for (ObjectNode m : state.members) {
            for (JsonNode a : m.path("addresses")) {
                max = Math.max(max, Integer.parseInt(Reply.text(a, "ship_id")));
            }
        }
        return max;
    }
}
