/*
 * Schedules network and image jobs as named Task records, each run on its own new thread. Each of
 * put, putUrlBitmap and putUrlBitmapList first drops at most one started task whose client reports
 * destroy as false, queues the new task in taskWart, then startTask moves the oldest waiting task
 * into taskStart and launches it; because each call both adds and starts one task, a task normally
 * starts right away. Started tasks can later be looked up by name to be stopped, paused or
 * resumed, and init adds a background loop that keeps starting and pruning.
 */
package com.example.adjust.Http.Neinternet;

import android.util.Log;

import com.example.adjust.Http.Neinternet.Http.Http_picture;
import com.example.adjust.Http.Neinternet.Http.Interface.HttpState;

import java.util.ArrayList;
import java.util.List;

public class Re {
    public static final int NeGet=101;
    public static final int NePost=102;


    /**
     * Tasks queued but not yet started, in arrival order; startTask always takes index 0.
     */
    private List<Task> taskWart=new ArrayList<>();
    /**
     * Tasks already launched, kept so that delTask, taskDestroy, taskWait and taskNotify can find
     * them.
     */
    private List<Task> taskStart=new ArrayList<>();

    //put url请求
    public synchronized void put(String NAME, String url, String body, int GetOrPost, HttpState stateBack,String token){
        delTask();
        Task task = new Task();
        task.name=NAME;
        // The NeInternet is kept on the task so delTask and taskDestroy can read and set its
        // destroy state from outside the worker thread.
        NeInternet not=new NeInternet();
        task.neInternet=not;
        task.runnable=new Runnable() {
            @Override
            public void run() {
                not.net(url,body,GetOrPost,stateBack,token);
            }
        };
        taskWart.add(task);
        startTask();
    }

    //put 文件下载
    public void downFile(){

    }

    //put 加载图片url
    public synchronized void putUrlBitmap(int width, int heigth, String NAME, String httpurl, Http_picture.PictureBack pictureBack){
        delTask();
        Task task = new Task();
        task.name=NAME;
        Http_picture http_picture=new Http_picture();
        task.http_picture=http_picture;
        task.runnable=new Runnable() {
            @Override
            public void run() {
                http_picture.getPicture(width,heigth,httpurl,pictureBack);
            }
        };
        taskWart.add(task);
        startTask();
    }
    public synchronized void putUrlBitmap(String NAME, String httpurl, Http_picture.PictureBack pictureBack){
        delTask();
        Task task = new Task();
        task.name=NAME;
        Http_picture http_picture=new Http_picture();
        task.http_picture=http_picture;
        task.runnable=new Runnable() {
            @Override
            public void run() {
                http_picture.getPicture(httpurl,pictureBack);
            }
        };
        taskWart.add(task);
        startTask();
    }
    public synchronized void putUrlBitmapList(String NAME, List<String> httpurl, Http_picture.PictureBackList pictureBackList){
        delTask();
        Task task = new Task();
        task.name=NAME;
        Http_picture http_picture=new Http_picture();
        task.http_picture=http_picture;
        task.runnable=new Runnable() {
            @Override
            public void run() {
                http_picture.getPictureList(httpurl,pictureBackList);
            }
        };
        taskWart.add(task);
        startTask();
    }



    /**
     * Starts at most one task per call; with an empty queue it does nothing.
     */
    private synchronized void startTask(){
        if(taskWart.size()==0){
            return;
        }
        taskStart.add(taskWart.get(0));
        taskStart.get(taskStart.size()-1).isStart=true;
        new Thread(taskStart.get(taskStart.size()-1).runnable).start();
        taskWart.remove(0);
    }

    private synchronized void delTask(){
        // Stops after the first removal, so the loop index never skips an element shifted down by
        // remove; a task holding both clients is checked on neInternet first.
        for(int i=0;i<taskStart.size();i++){
            if(taskStart.get(i).neInternet!=null){
                if(!taskStart.get(i).neInternet.isDestroy()){
                    taskStart.remove(i);
                    return;
                }
            }
            if(taskStart.get(i).http_picture!=null){
                if(!taskStart.get(i).http_picture.isDestroy){
                    taskStart.remove(i);
                    return;
                }
            }
        }
    }

    public synchronized void taskDestroy(String str){
        for(int i=0;i<taskStart.size();i++){
            // The name match treats null as equal only to null; only the first started task with
            // that name is stopped and removed.
            if(str==null ? taskStart.get(i).name==null : str.equals(taskStart.get(i).name)){
                if(taskStart.get(i).neInternet!=null){
                    taskStart.get(i).neInternet.destroyThread();
                }
                if(taskStart.get(i).http_picture!=null){
                    taskStart.get(i).http_picture.destroy();
                }
                taskStart.remove(i);
                return;
            }
        }
    }

    /**
     * Not synchronized, so Re's lock is not held while blocking; the thread that calls this is the
     * one that waits on the task's runnable, not the task's worker thread, until taskNotify is
     * called with the same name.
     */
    public void taskWait(String str){
        for(int i=0;i<taskStart.size();i++){
            if(str==null ? taskStart.get(i).name==null : str.equals(taskStart.get(i).name)){
                try {
                    synchronized (taskStart.get(i).runnable){
                        taskStart.get(i).runnable.wait();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    public void taskNotify(String str){
        for(int i=0;i<taskStart.size();i++){
            if(str==null ? taskStart.get(i).name==null : str.equals(taskStart.get(i).name)){
                try {
                    synchronized (taskStart.get(i).runnable){
                        // Wakes one thread waiting on that runnable; with no waiter the notify is
                        // lost, so a later taskWait still blocks.
                        taskStart.get(i).runnable.notify();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    public void init(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loops without pause, each pass taking Re's lock twice, once for startTask and
                // once for delTask.
                for(;;){
                    startTask();
                    delTask();
                }
            }
        }).start();
    }

    public class Task{
        public String name;
        public NeInternet neInternet;
        public Runnable runnable;
        public Http_picture http_picture;
        public boolean isStart=false;
    }

    /**
     * Fires one POST (102 equals NePost) on a new thread with a fixed form body and no token, only
     * logging the outcome.
     */
    public void requestTelCode(){
        new Thread(new Runnable() {
            @Override
            public void run() {

                NeInternet neInternet = new NeInternet();
                neInternet.net("http://test.example/v1/home/tel/code","tel=12345678&type=0&tel_code=%2B852",102,new HttpState() {
                    @Override
                    public void Success(String data) {
                        Log.e("Ac成功1",data);

                    }

                    @Override
                    public void Failed(String data) {
                        Log.e("Ac失败",data);
                    }
                },null);
            }
        }).start();

    }








}
