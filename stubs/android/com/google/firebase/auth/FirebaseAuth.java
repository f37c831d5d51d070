// Stand-in for Firebase Authentication (firebase-auth is not served). Only phone sign-in is asked
// for: PhoneAuthProvider "sends" a code (written to the log, as the SMS would bring it), and a
// credential signs in only with the code sent for its verification. The signed-in user's ID token
// is an unsigned JWT (alg "none") naming the user and the phone, which the replacement server's
// Firebase sign-in routes read. Users live as long as the process, as on a Firebase project.
package com.google.firebase.auth;

import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    /** The uids that have signed in once: a later sign-in is not a new user's. */
    private final Set<String> knownUids = new HashSet<>();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String phone = credential instanceof PhoneAuthCredential
                ? PhoneAuthProvider.phoneFor((PhoneAuthCredential) credential) : null;
        if (phone == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_VERIFICATION_CODE", "The SMS verification code is invalid"));
        }
        String uid = UUID.nameUUIDFromBytes(phone.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        boolean isNewUser = knownUids.add(uid);
        StandInUser user = new StandInUser(uid, phone);
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }

            @Override
            public AdditionalUserInfo getAdditionalUserInfo() {
                return () -> isNewUser;
            }
        });
    }

    /** No signed-in user is kept here: each sign-in hands its user to the caller. */
    public void signOut() {
    }

    private static final class StandInUser extends FirebaseUser {
        private final String uid;
        private final String phone;

        StandInUser(String uid, String phone) {
            this.uid = uid;
            this.phone = phone;
        }

        @Override
        public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
            String payload = "{\"iss\":\"firebase-auth-stand-in\",\"sub\":\"" + uid + "\",\"phone_number\":\""
                    + phone + "\",\"iat\":" + System.currentTimeMillis() / 1000
                    + ",\"firebase\":{\"sign_in_provider\":\"phone\"}}";
            String token = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(payload) + ".";
            return Tasks.forResult(new GetTokenResult() {
                @Override
                public String getToken() {
                    return token;
                }
            });
        }

        private static String encode(String json) {
            return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        }
    }
}
