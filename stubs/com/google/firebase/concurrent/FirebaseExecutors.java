// Stand-in for Firebase's FirebaseExecutors: a() is the direct executor (runs on the calling thread).
package com.google.firebase.concurrent;

import java.util.concurrent.Executor;

public class FirebaseExecutors {
    public static Executor a() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
    }
}
