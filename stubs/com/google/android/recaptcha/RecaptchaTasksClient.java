// Stand-in for reCAPTCHA's client: runs an action and yields its token as a Task.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task executeTask(RecaptchaAction action);
}
