/*
 * Checks two payment rules against the local backend. One test sends a Play receipt the server
 * keeps answering with 1022 and checks the retries and the final error. The other sends order
 * bodies that are tampered with, signed the wrong way, and signed the right way, and checks which
 * ones pass the signature check. waitFor polls with a real-time limit while advancing the main
 * looper.
 */
package app.iap.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.iap.network.http.HttpResponse;
import app.iap.network.http.SdkServer.NetworkResponseBody;

import com.base.config.ApiConfig;
import com.base.util.SignUtils;
import com.branelin.core.info.BranelinToolIAPError;

import lib.network.client.http.HttpClient;
import lib.network.client.http.api.OrderApi;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The rules the payment flow rests on: the server's 1022 "retry" and the SDK's request signature. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class PaymentRulesTest {

    @Before
    public void setUp() {
        // Runs before each test, so each test finds the backend running and the base URL set
        // before HttpClient first reads it.
        BackendServer.start();
        ApiConfig.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aReceiptTheServerAsksToRetryIsSentTwiceMoreThenFails() throws Exception {
        GooglePayValidator validator = new GooglePayValidator();
        // A one-element array lets the anonymous listener, which can only capture effectively
        // final locals, hand its error back to the test.
        BranelinToolIAPError[] failed = new BranelinToolIAPError[1];
        validator.listener = new GooglePayValidator.ValidateListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(BranelinToolIAPError error) {
                failed[0] = error;
            }
        };
        // Play still has the purchase pending (purchaseState 4): the server answers 1022
        validator.sendValidateRequest("", "GPA.pending", "{\"orderId\":\"GPA.pending\",\"productId\":\"gold_60\",\"purchaseToken\":\"t-p\",\"purchaseState\":4}", "sig");
        waitFor(() -> failed[0] != null);
        // With 1022 on every answer, the first send and two retries all fail: retryCount ends at
        // 2, and the final error carries client code 6 and the server code in its domain message.
        assertEquals(2, validator.retryCount);
        assertEquals(6, failed[0].getClientCode());
        assertTrue(failed[0].getDomainMessage(), failed[0].getDomainMessage().contains("code=1022"));
    }

    @Test
    public void theServerTakesOnlyBodiesSignedByTheSdkRule() throws Exception {
        JSONObject json = new JSONObject();
        json.put("item_id", "gold_60");
        json.put("pay_method", "GOOGLE_PAY");
        // The timestamp is in seconds and is part of the signed body.
        json.put("timestamp", System.currentTimeMillis() / 1000);
        SignUtils.sign(json, "secret", "YOUR_PAYMENT_SECRET");
        OrderApi api = HttpClient.getInstance().create(OrderApi.class);

        // The copy keeps the original signature but changes item_id, so the signature no longer
        // matches and the server answers 1020.
        JSONObject tampered = new JSONObject(json.toString()).put("item_id", "gold_60000");
        HttpResponse<NetworkResponseBody> refused = api.createOrder(ApiConfig.getInstance().getBaseUrl(), tampered.toString()).execute();
        assertEquals(1020, refused.body.resultCode.code);

        JSONObject wrongSecret = new JSONObject(json.toString());
        // Re-signed with a different value than the one the server expects, so it is refused with
        // the same 1020.
        SignUtils.sign(wrongSecret, "secret", "another");
        assertEquals(1020, api.createOrder(ApiConfig.getInstance().getBaseUrl(), wrongSecret.toString()).execute().body.resultCode.code);

        // signed right, the request passes the check and reaches the order rules
        HttpResponse<NetworkResponseBody> taken = api.createOrder(ApiConfig.getInstance().getBaseUrl(), json.toString()).execute();
        assertNotNull(taken.body);
        // Either code counts here; both show that the body got past the signature check.
        assertTrue(taken.body.toString(), taken.body.resultCode.code == 200 || taken.body.resultCode.code == 401);
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // 15 s of real waiting; the main looper's clock moves on with it, for the posts made with a delay
        boolean met = done.getAsBoolean();
        // 750 rounds of 20 ms give 15 s. Each round moves the main looper's clock on by 20 ms, so
        // delayed posts such as retry waits run.
        for (int i = 0; i < 750 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
            met = done.getAsBoolean();
        }
        assertTrue("no answer in time", met);
    }
}
