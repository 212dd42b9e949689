package vip.zgzb.www.bean.request.order;

import java.io.Serializable;
import java.util.List;

/**
 * 查询可用红包的请求（以 JSON 串作为 mcht_json 参数）
 */
public class RedPacketUseReq implements Serializable {
    public List<RedMchtInfoBean> mchtJson;
}
