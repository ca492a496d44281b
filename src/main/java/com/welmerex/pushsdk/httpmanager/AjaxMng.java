/*
 * Dispatches HTTP requests for the push SDK as a Module. get and post wrap each call in a
 * WebRequestSession and lazily start a daemon worker thread and a three-thread pool. Each session
 * then goes either to the queue the worker drains or straight to the pool. procesSession runs POST
 * sessions through a fresh Ajax and posts the finished session back with asend as event 1002, and
 * handleEvent then calls the session's listener. The static downloadingCount tracks
 * "xpush/getdoc?id=" requests in progress; "/poll" sessions are queued and processed only while it
 * is zero.
 */
package com.welmerex.pushsdk.httpmanager;

import android.content.Context;

import com.welmerex.pushsdk.utils.Log;
import com.welmerex.pushsdk.utils.Module;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AjaxMng extends Module implements Runnable {
    /**
     * Queue of "/poll" sessions, drained oldest first by the worker in run. exit sets it to null,
     * which ends that thread.
     */
    private Vector<WebRequestSession> sessions = new Vector<WebRequestSession>();
    private Thread backgroundThread;
    /**
     * Monitor the worker waits on while the queue is empty, for at most 60 s at a time.
     */
    private Object lock = new Object();
    private Ajax ajax;
    /**
     * Session the worker is processing, or null between sessions. isBusy, cancelAll and the
     * timeout event read it.
     */
    private WebRequestSession currentSession;
    private ExecutorService pool;
    /**
     * Count of getdoc requests running on the pool. It is static, so all instances share it.
     */
    private static int downloadingCount = 0;
    

    /**
     * Called from get or post while no worker exists. It creates a new pool only if none exists or
     * the old one is shut down. The worker is a daemon, so it does not keep the process alive.
     */
    private void init() {
        if (this.pool == null || this.pool.isShutdown())
            this.pool = Executors.newFixedThreadPool(3);

        Thread thread = new Thread(this);
        thread.setName("xpushajax");
        thread.setDaemon(true);
        thread.start();
        this.backgroundThread = thread;
    }

    @Override
    public int getModuleId() {
        return 0;
    }

    public void exit() {
        if (this.backgroundThread != null) {
            // Nulling the queue before the interrupt lets the worker find null once its wait is
            // broken, and return.
            this.sessions = null;
            this.backgroundThread.interrupt();
            this.backgroundThread = null;
        }
        if (!this.pool.isShutdown())
            this.pool.shutdown();
    }

    public boolean isBusy() {
        return this.sessions.size() > 0 || this.currentSession != null;
    }

    /**
     * Drops queued sessions without calling their listeners. A session the worker is running is
     * aborted with 1002, and its listener still gets that response through event 1002.
     */
    public void cancelAll() {
        this.sessions.clear();
        if (this.currentSession != null && this.ajax != null) {
            this.ajax.cancel(1002);
        }
    }

    public void get(String url, LinkedHashMap<String, String> headers, boolean saveFile, Callback listener,
            int timeoutMillis) throws IOException {
        if (this.backgroundThread == null)
            init();

        WebRequestSession session = new WebRequestSession();
        session.isGet = true;
        session.url = url;
        session.headers = headers;
        session.body = null;
        session.response = new WebResponse();
        session.saveFile = saveFile;

        session.listener = listener;
        // A "/poll" GET is queued for the worker only while no getdoc download is running;
        // otherwise it is not queued at all.
        if(session.url.endsWith("/poll")&&downloadingCount==0){
        	Log.debugMessagePush("xpush---============> headers-----maxdocid--" +
          		  session.headers.get("maxdocid"));
	      this.sessions.add(session);
        }
	      
    	final WebRequestSession sessiondo = session;
        // Every non-poll GET goes to the pool. getdoc URLs raise downloadingCount before
        // submission and lower it after processing, clamped at zero.
        if (!session.url.endsWith("/poll")) {
	      	  if(sessiondo.url.indexOf("xpush/getdoc?id=")!=-1){
			  	downloadingCount++;
		      }
	      	  Thread thread = new Thread(new Runnable() {   
	                public void run() {
	                	procesSession(sessiondo);
	                	if(sessiondo.url.indexOf("xpush/getdoc?id=")!=-1){
	                		downloadingCount--;
						  	if(downloadingCount < 0){
							    downloadingCount = 0;
							}
					    }
	                }
	            });  
	            thread.setPriority(Thread.MIN_PRIORITY);
	    	    this.pool.execute(thread);
        }

    }

    public void post(String url, LinkedHashMap<String, String> headers, String body,
            boolean saveFile, Callback listener, int timeoutMillis) {
        if (this.backgroundThread == null)
            init();
        WebRequestSession session = new WebRequestSession();
        session.isGet = false;
        session.url = url;
        session.headers = headers;
        session.body = body;
        session.response = new WebResponse();
        session.saveFile = saveFile;
        session.listener = listener;
        // Only non-poll URLs are sent, each on the pool; for a "/poll" POST the session is built
        // and nothing more happens.
        if(!session.url.endsWith("/poll")){
      	  final WebRequestSession sessiondo = session;
      	  Thread thread = new Thread(new Runnable() {   
                public void run() {
                	procesSession(sessiondo);
                }
            });
            
      	  this.pool.execute(thread);
	      } 

    }

    /**
     * Worker loop that waits on the lock while the queue is empty, then takes the oldest session.
     * A session taken while downloadingCount is nonzero is removed without being processed.
     */
    @Override
    public void run() {
        while (true) {
            if (this.sessions.isEmpty()) {
                synchronized (this.lock) {
                    try {
                        this.lock.wait(60000);
                    } catch (InterruptedException e) {
                    }
                }
            }
            if (this.sessions == null)
                return;
            if (!this.sessions.isEmpty()) {
            		this.currentSession = this.sessions.remove(0);
            		try {
		              	if(downloadingCount==0){
		            		procesSession(this.currentSession);
	              		}	           		
    		        } catch (Exception e) {
			            // A failure after exit has nulled the queue ends the thread instead of
			            // being logged.
			            if (this.sessions == null)
			                return;
			            android.util.Log.e("AjaxMng", "process web request fail", e);
    		        }
		            this.currentSession = null;
            }
        }
    }

    /**
     * Only POST sessions make a request. The Ajax instance sits in the field while the request
     * runs, so cancelAll and the timeout event can abort it. The session then returns through
     * asend as event 1002.
     */
    private void procesSession(WebRequestSession session) {
        if (!session.isGet) {
            this.ajax = new Ajax();
            session.response = this.ajax.doPost(session.url, session.headers, session.body,
                    session.saveFile);
            this.asend(getModuleId(), 1002, session);
            this.ajax = null;
        }
    }

    @Override
    public void handleEvent(int srcModule, int eventNo, Object event, Context realm) {
        if(event instanceof WebRequestSession){
    	    	WebRequestSession evt = (WebRequestSession)event;
    	    	if(evt.url.indexOf("unsubscribe")>0){
    	    			eventNo = 1002;
    	    	}
        }
    	
    	switch (eventNo) {
        // Timer event whose param is a session. It aborts only if that session is still the
        // worker's current one, so a timer firing after the request has finished does nothing.
        case 1000:
            Module.TimerEvent timerEvent = (Module.TimerEvent) event;
            WebRequestSession session = (WebRequestSession) timerEvent.param;
            android.util.Log.d("Ajax", "ajax session timeout");
            if (session == this.currentSession && this.ajax != null) {
                this.ajax.cancel(1000);
            }
            break;
        case 1002:
            session = (WebRequestSession) event;
            // The listener gets 0, 0 and the response; the outcome, including any cancel code, is
            // in the response's status.
            session.listener.run(0, 0, session.response, realm);
            break;
        }
    }

    /**
     * Per-request state: the inputs from get or post, plus the WebResponse that procesSession
     * fills in.
     */
    class WebRequestSession {
        public boolean isGet;
        public String url;
        public LinkedHashMap<String, String> headers;
        public String body;
        public WebResponse response;
        public boolean saveFile;

        public Callback listener;
    }
}
