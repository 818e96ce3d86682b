/*
 * Plain JUnit tests, with no Android runner, of the network helpers that loading the thread list
 * depends on. NetworkException's factories each build an error from one cause: an HTTP status, an
 * IO failure, a server error body or an unexpected throwable. The tests check the message that
 * getLocalizedMessageError gives with a null Context, and the code each error carries.
 * BaseResponse is parsed with Gson to check how nextPage derives the next start offset from its
 * scrolling block.
 */
package galtetro.unseenmessage;

import com.google.gson.Gson;

import org.junit.Test;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import galtetro.unseenmessage.network.BaseErrorResponse;
import galtetro.unseenmessage.network.BaseResponse;
import galtetro.unseenmessage.network.error.NetworkException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules that the thread list's loading rests on: how a failure reads, and where the next page starts.
 */
public class NetworkRulesTest {

    private static String httpMessage(int code) {
        // Response.error builds a non-2xx retrofit response around an empty body with no media
        // type.
        Response<Object> response = Response.error(code, ResponseBody.create(null, ""));
        // A null Context is passed in, so these messages must be produced without Android
        // resources.
        return NetworkException.httpError("url", response, null).getLocalizedMessageError(null);
    }

    @Test
    public void eachKindOfFailureHasItsMessageAndCode() {
        assertEquals("Error code: 400", httpMessage(404));
        assertEquals("Error code: 500", httpMessage(503));
        assertEquals("Error code: 600", httpMessage(452));

        // SocketTimeoutException and UnknownHostException are both IOExceptions, so they can only
        // get their own messages if they are told apart before the general IOException case.
        assertEquals("Can not connect to server", NetworkException.networkError(new SocketTimeoutException()).getLocalizedMessageError(null));
        assertEquals("Unknow Host to connect", NetworkException.networkError(new UnknownHostException()).getLocalizedMessageError(null));
        assertEquals("Network error happen", NetworkException.networkError(new IOException()).getLocalizedMessageError(null));

        // Gson fills the nested error object from the JSON. hasError is true once that object is
        // present, and a default BaseErrorResponse has none.
        BaseErrorResponse body = new Gson().fromJson("{\"error\":{\"message\":\"Not allowed\",\"status_code\":403}}", BaseErrorResponse.class);
        assertTrue(body.hasError());
        NetworkException server = NetworkException.serverError(body);
        assertEquals("Not allowed", server.getLocalizedMessageError(null));
        assertEquals(403, server.getErrorCode());
        assertFalse(new BaseErrorResponse().hasError());

        // Any other throwable gives an empty message and the code -1.
        assertEquals("", NetworkException.unexpectedError(new IllegalStateException("x")).getLocalizedMessageError(null));
        assertEquals(-1, NetworkException.unexpectedError(new IllegalStateException("x")).getErrorCode());
    }

    @Test
    public void pagingStartsAtZeroAndFollowsScrolling() {
        // With no scrolling block parsed, paging starts at offset 0.
        assertEquals(0, new BaseResponse().nextPage());

        BaseResponse page = new Gson().fromJson("{\"scrolling\":{\"next\":false,\"start_point\":20,\"items\":10}}", BaseResponse.class);
        // nextPage adds start_point and items, 20 + 10 = 30. It gives this even though next is
        // false, so callers must check hasNext themselves.
        assertEquals(30, page.nextPage());
        assertFalse(page.page.hasNext);
        // A Page built without JSON defaults to having a next page.
        assertTrue(new BaseResponse.Page().hasNext);
    }
}
