/*
 * Maps five ad network keys to the codes "1" through "5". Any other key, including null, yields
 * "10001", since each equals call is made on a literal.
 */
package ad.sigmob;

public final class ChannelCodeMapper {

    public static String getChannelCode(String channelKey) {
        return "sigmobsdk".equals(channelKey) ? "1" : "toutiao".equals(channelKey) ? "2" :
                "guangdiantong".equals(channelKey) ? "3" : "kuaishou".equals(channelKey) ? "4" : "baidu".equals(channelKey) ? "5" : "10001";
    }

}
