/*
 * Holds app-wide constants: the image and API base addresses, the local storage folder, a
 * mobile-number pattern and many endpoint paths. The endpoint paths are relative and carry no
 * leading slash. Rest.post and Rest.get prepend BASE_URL to the url they receive, so a path such
 * as ORGMAPINFO is requested at BASE_URL followed directly by that text. Endpoint paths are
 * compile-time string constants and are inlined where they are used. BASE_URL and BASE_SAVE_PATH
 * are instead computed when the class initializes. Every field is static final, so nothing here
 * changes at run time.
 */
package com.yt.partybuilding.okhttp;

import android.os.Environment;

public class AppConfig {

    /**
     * Unlike BASE_URL this address has no trailing slash, so any relative path joined to it needs
     * its own leading slash.
     */
    public static final String BASE_IMG_URL = "http://203.0.113.194:8888/ytdj";//图片基础地址
    /**
     * This is read once at class initialization, so changing the system property afterwards has no
     * effect. A value supplied through the property must end with a slash, because endpoint paths
     * are appended with no separator.
     */
    public static final String BASE_URL = System.getProperty("partybuilding.base_url", "http://203.0.113.194:9999/");//接口基础地址, 可由设置partybuilding.base_url改写

    /**
     * This is not a compile-time constant, so it is evaluated during class initialization, which
     * reading it or BASE_URL first triggers. The File returned for external storage is turned into
     * its path string, and the result has no trailing slash.
     */
    public static final String BASE_SAVE_PATH = Environment.getExternalStorageDirectory() + "/JCDJ"; //基础文件存储路径
    /**
     * The pattern is anchored at both ends and needs one listed prefix followed by exactly eight
     * digits, so every match is 11 digits long. For example, 13912345678 matches because 139 fits
     * 13[0-9] and eight digits follow. 15412345678 fails because 4 is not in 15[012356789], and
     * the 10-digit 1391234567 fails because only seven digits follow the prefix.
     */
    public static final String REGEX_MOBILEPHONE = "^(100|13[0-9]|15[012356789]|17[0-9]|19[0-9]|18[0-9]|14[57])[0-9]{8}$"; //手机号验证正则表达式匹配串

    public static final String ORGMAPINFO = "mobileMap/orgMapInfo"; //加载党组织地图数据
    public static final String DGWLIST = "mobileMap/dgwList"; //地图数据加载
    public static final String BANNERLISTBYTYPE = "bannerMobile/bannerListByType"; //轮播图加载
    public static final String NOTICATIONLIST = "afficheNoticationMobile/afficheNoticationList"; //通知公告
    public static final String NOTICATIONSTATUS = "afficheNoticationMobile/afficheNoticationStatus"; //通知公告状态设置
    public static final String ARTICLE_NEWSLIST = "partyNewsMobile/getPartyNewsList"; //党建新闻

    public static final String ARTICLENEWSLIST = "articleMobileNews/articleNewsList"; //活动新闻
    public static final String ARTICLENEWSLISTBYTYPE = "articleMobileNews/articleNewsListByType"; //活动新闻(按类型查询)
    public static final String PARTYJOINCOMMUNITY = "s_task_phone/partyJoinCommunity"; //党员参与社区共治列表

    public static final String GETREWARDSLIST = "rewardsMobile/getRewardsList"; //奖励表彰接口
    public static final String GETMODELLIST = "partyPolicyMobile/getModelList";


    public static final String GETBRANCHSTORY = "branchStoryMobile/getBranchStoryListTop"; //风采展示
    public static final String GETPRETTYLIST = "prettyMobile/getPrettyList";

    public static final String WISHLISTBYPAGE = "orgUserMobile/wishListByPage"; //微心愿
    public static final String MYWISHLIST = "wish_app/myWishList"; //我的微心愿

    public static final String POLICYSETLIST = "policyMobileSetList/policySetList"; //政策法规列表

    public static final String POLICYLIST = "policyMobileSetList/policyList"; //政策制度列表
    public static final String MONEYNOTICATIONLIST = "moneyNoticationMobile/moneyNoticationList"; //缴纳党费

    public static final String GETMODELSETLIST = "partyPolicyMobile/getModelSetList";

    public static final String GETSOFTWAREV = "afficheNoticationMobile/getsoftwareversion"; //获取软件版本信息

    public static final String GETORGUSERINFO = "processMobile/getOrgUserInfo";
    public static final String GETPROTYPELIST = "processMobile/getProTypeList";
    public static final String GETCURRSELFPRO = "processMobile/getCurrSelfpro"; //获取个人当前待处理事项
    public static final String APPROVECANCLE = "processMobile/approveCancle"; //作废
    public static final String APPROVEPRO = "processMobile/approvePro"; //提交

    public static final String ORGUSERLISTBYIDS = "orgUserMobile/orgUserListByIds";//根据多个id查询党组织人员

    public static final String GETQUERY = "xgsy_app/query"; //相关事由列表查询
    public static final String GETQUERYBYDID = "delegation_app/queryByDid"; //委托按id查询
    public static final String GETQUERYALL = "delegation_app/queryAll"; //委托列表
    public static final String XGSY_QUERYBYXID = "xgsy_app/queryByxid"; //查询相关事由点赞的用户名单
    public static final String XGSY_PRAISE = "xgsy_app/praise"; //相关事由点赞
    public static final String DRAFTPROCESS = "processMobile/draftProcess"; //获取个人草稿
    public static final String GETAPPROVEPRO = "processMobile/getApprovePro";
    public static final String GETMYHISTORY = "processMobile/getMyHistory"; //获取我的历史
    public static final String GETPRODETAIL = "processMobile/getProDetail"; //获取事项详情

    public static final String GETPARTYNUMBERBYID = "partyNumberMobile/getPartyNumberById"; //根据id查询
    public static final String UPDATEKEY = "partyNumberMobile/updateKey"; //修改密码
    public static final String LOGINSIGN = "partyNumberMobile/loginSign"; //登录签到
    public static final String CHECKLOGINSIGN = "partyNumberMobile/checkLoginSigined"; //当天是否已经进行登录签到
    public static final String GETPARTYINFOBYID = "partyNumberMobile/getPartyInfoById"; //根据id查询-基本信息

    public static final String MODIFYPASSWORD = "partyNumberMobile/modifyPassword"; //修改密码
    public static final String BYCONDITION = "mobileMap/orgMapInfoByCondition"; //加载党组织地图数据（条件搜索）

    /**
     * Paths below mix lowercase and capitalised prefixes such as VideoMobile. URLs are joined
     * verbatim, so each path reaches the server with exactly the case written here.
     */
    public static final String PARTY_COURSEPHONE = "coursePhone/selectByPid";
    public static final String COURSEANDORGLIST = "coursePhone/threeCourseAndOrgList"; //三会一课查询方法

    public static final String THREECOURSELIST = "programaPhone/threeCourseList";
    public static final String COURSEPHONE_LIST = "coursePhone/list";//课程信息列表
    public static final String PROGRAMAPHONE = "programaPhone/index";
    public static final String COURSEPHONE_INFO = "coursePhone/info";          //课程信息详情
    public static final String ADDVIDEOCOMMENT = "VideoMobile/addVideoComment"; //添加评论
    public static final String VIDEOSTORELIST = "VideoMobile/VideoStoreList"; //我的收藏列表查询
    public static final String ADDVIDEOSTORE = "VideoMobile/addVideoStore";          //添加收藏
    public static final String DELETEVIDEOSTORE = "VideoMobile/deleteVideoStoreById";  //根据id收藏删除
    public static final String GETVIDEOLIST = "VideoMobile/getVideoList";            //资源视图获取列表
    public static final String VIDEODETAILS = "VideoMobile/videoDetails";              //资源视图获取详情
    public static final String ADDVIDEOTAG = "VideoMobile/addVideoTag";                //添加标记

    public static final String GETEXPERIENCE = "experience_photo/list"; //获取信息列表
    public static final String PARTY_EXPERIENCE = "experience_photo/imageUpload";             //发表心得感悟
    public static final String PARTY_GET_EXPERIENCE = "experience_photo/getInfo";             //获取当前用户心得感悟信息

    public static final String PARTY_LOGIN = "partyNumberMobile/login";             //登录接口
    public static final String PARTY_ISJOIN = "joinmeetingPhone/updateIsjoin";
    public static final String PARTY_JOINMEET = "joinmeetingPhone/selectByCid";
    public static final String JOIN_LEAVE = "joinmeetingPhone/leave";
    public static final String PARTY_PROGRAMA = "programaPhone/query";

    public static final String WRITE_LINEAR = "s_task_phone/write";             //报送初稿
    public static final String SIGN_SAPPLY = "s_task_phone/apply";               //项目报名接口
    public static final String WISH_LIST = "wish_app/list";               //微心愿列表接口 多筛选
    public static final String WISH_STREET_LIST = "wish_app/Organization_list";          //微心愿镇（街道）标签列表
    public static final String WISH_INFO = "wish_app/info";                  //微心愿详情
    public static final String WISH_CLAIM = "wish_app/claim";                 //微心愿认领
    public static final String WISH_TYPE_LIST = "wish_app/type_list";                   //微心愿类型
    public static final String GETINTEGRAL = "integral_app/list";               //积分列表


    public static final String COMMUNITY_EXPERIENCE = "s_task_phone/experience";                   //提交心得体会
    public static final String PARTY_COMMUNITY_LIST = "s_task_phone/list";                           // 社区共治列表
    public static final String PARTY_COMMUNITY_DETAIL = "s_task_phone/info";                         // 社区共治项目详情
    /**
     * This holds the same path string as GETQUERYBYDID, so both names request the same endpoint.
     */
    public static final String DELEGATION_QUERY = "delegation_app/queryByDid";                  //委托查询
}
