/*
 * Carries the task centre reply: today's sign-in state, a calendar of day entries and groups of
 * tasks. Each task extends the shared tap target type, so besides its label, award, description
 * and state it has its own skip_type and skip_content and can open its target. Sign_info and
 * Sign_calendar have no getters, so their fields are read directly.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * The task centre (/task/center): today's sign-in, the week's calendar and the task groups.
 */
public class XPDLC_TaskCenter {
    /**
     * Has no getter, unlike the two lists below.
     */
    public Sign_info sign_info;
    public List<Sign_calendar> sign_calendar;
    public List<TaskCenter2> task_menu;

    public List<Sign_calendar> getSign_calendar() {
        return sign_calendar;
    }

    public List<TaskCenter2> getTask_menu() {
        return task_menu;
    }

    /**
     * sign_status 1 = signed today.
     */
    public static class Sign_info {
        public int sign_status;
        public String tomorrow_award;
        /**
         * silverRemain is a balance kept as text.
         */
        public String silverRemain;
        public String title;
    }

    public static class Sign_calendar {
        /**
         * Day and award are texts, while sign_status and icon_type are ints.
         */
        public String days;
        public String award;
        public int sign_status;
        public int icon_type;
        public String font_color;
    }

    /**
     * A task group: a title, a subtitle and its tasks in list order.
     */
    public static class TaskCenter2 {
        public String task_title;
        public String sub_title;
        public List<Taskcenter> task_list;

        public String getTask_title() {
            return task_title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public List<Taskcenter> getTask_list() {
            return task_list;
        }

        /**
         * A task; tapping it opens its target. task_state 1 = done.
         */
        public static class Taskcenter extends XPDLC_PublicIntent {
            public String task_label;
            /**
             * The award is text, not a number.
             */
            public String task_award;
            public String task_desc;
            public int task_state;

            public String getTask_label() {
                return task_label;
            }

            public String getTask_award() {
                return task_award;
            }

            public String getTask_desc() {
                return task_desc;
            }

            public int getTask_state() {
                return task_state;
            }
        }
    }
}
