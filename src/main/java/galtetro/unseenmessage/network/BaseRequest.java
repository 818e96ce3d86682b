package galtetro.unseenmessage.network;

/**
 * Base class for all request
 */

public class BaseRequest {
}
