package miletra.view;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app=0x7f020000;
        public static final int back=0x7f020001;
        public static final int background=0x7f020002;
        public static final int background2=0x7f020003;
        public static final int bhx=0x7f020004;
        public static final int bslf=0x7f020005;
        public static final int button1=0x7f020006;
        public static final int button_no=0x7f020007;
        public static final int button_yes=0x7f020008;
        public static final int chi=0x7f020009;
        public static final int cyxrs=0x7f02000a;
        public static final int djxw=0x7f02000b;
        public static final int doctor_button=0x7f02000c;
        public static final int dzx=0x7f02000d;
        public static final int eat=0x7f02000e;
        public static final int er=0x7f02000f;
        public static final int fcx=0x7f020010;
        public static final int four=0x7f020011;
        public static final int fourbg=0x7f020012;
        public static final int fours=0x7f020013;
        public static final int head=0x7f020014;
        public static final int house=0x7f020015;
        public static final int icon=0x7f020016;
        public static final int itemred=0x7f020017;
        public static final int jjx=0x7f020018;
        public static final int jzam=0x7f020019;
        public static final int jzb=0x7f02001a;
        public static final int jzbhb=0x7f02001b;
        public static final int jzbjc=0x7f02001c;
        public static final int jzbwt=0x7f02001d;
        public static final int jzbyl=0x7f02001e;
        public static final int jzbzz=0x7f02001f;
        public static final int jzjg=0x7f020020;
        public static final int jzqy=0x7f020021;
        public static final int kpzs=0x7f020022;
        public static final int left=0x7f020023;
        public static final int listitem=0x7f020024;
        public static final int lodingb=0x7f020025;
        public static final int longs=0x7f020026;
        public static final int main=0x7f020027;
        public static final int main_button=0x7f020028;
        public static final int man=0x7f020029;
        public static final int more=0x7f02002a;
        public static final int next=0x7f02002b;
        public static final int one=0x7f02002c;
        public static final int ones=0x7f02002d;
        public static final int phone=0x7f02002e;
        public static final int pic_bg=0x7f02002f;
        public static final int rclf=0x7f020030;
        public static final int right=0x7f020031;
        public static final int rmxrs=0x7f020032;
        public static final int room_rating_bar=0x7f020033;
        public static final int san=0x7f020034;
        public static final int selector=0x7f020035;
        public static final int si=0x7f020036;
        public static final int spxrs=0x7f020037;
        public static final int sslf=0x7f020038;
        public static final int sszl=0x7f020039;
        public static final int start=0x7f02003a;
        public static final int start1=0x7f02003b;
        public static final int start2=0x7f02003c;
        public static final int test_img=0x7f02003d;
        public static final int testbg=0x7f02003e;
        public static final int testbtn=0x7f02003f;
        public static final int testbtns=0x7f020040;
        public static final int testhd=0x7f020041;
        public static final int testjg=0x7f020042;
        public static final int three=0x7f020043;
        public static final int threehd=0x7f020044;
        public static final int threes=0x7f020045;
        public static final int tianjia_back=0x7f020046;
        public static final int tn=0x7f020047;
        public static final int tuijian=0x7f020048;
        public static final int tuijian_back=0x7f020049;
        public static final int two=0x7f02004a;
        public static final int twohd=0x7f02004b;
        public static final int twos=0x7f02004c;
        public static final int walk=0x7f02004d;
        public static final int wclf=0x7f02004e;
        public static final int wu=0x7f02004f;
        public static final int xing=0x7f020050;
        public static final int xlistview_arrow=0x7f020051;
        public static final int xzd=0x7f020052;
        public static final int yf=0x7f020053;
        public static final int yi=0x7f020054;
        public static final int yifu=0x7f020055;
        public static final int yyjs=0x7f020056;
        public static final int yz=0x7f020057;
        public static final int zhu=0x7f020058;
        public static final int zj=0x7f020059;
        public static final int zjzd=0x7f02005a;
        public static final int zytlf=0x7f02005b;
        public static final int zyxw=0x7f02005c;
    }
    public static final class id {
        public static final int an=0x7f07006e;
        public static final int an_img=0x7f070002;
        public static final int an_phone=0x7f070003;
        public static final int back=0x7f07000f;
        public static final int back1=0x7f070073;
        public static final int back3=0x7f070001;
        public static final int back4=0x7f07001c;
        public static final int bao=0x7f07006d;
        public static final int baolist=0x7f070017;
        public static final int btback=0x7f07002c;
        public static final int btback1=0x7f070066;
        public static final int btback2=0x7f070015;
        public static final int con_img=0x7f070075;
        public static final int content=0x7f070076;
        public static final int contextbotm=0x7f07000d;
        public static final int contextid=0x7f07000c;
        public static final int exlistbotm=0x7f070012;
        public static final int exlisthead=0x7f070010;
        public static final int exlstitemrel=0x7f070013;
        public static final int exlstitemtext=0x7f070014;
        public static final int huthead=0x7f070016;
        public static final int img=0x7f070023;
        public static final int imgbtn1=0x7f070027;
        public static final int imgbtn2=0x7f070028;
        public static final int imgbtn3=0x7f070029;
        public static final int imgbtn4=0x7f07002a;
        public static final int item_content=0x7f07000b;
        public static final int item_img=0x7f07000a;
        public static final int item_titel=0x7f070009;
        public static final int itemimg=0x7f070019;
        public static final int itemtxt=0x7f07001a;
        public static final int jianjie=0x7f070022;
        public static final int kang=0x7f07001d;
        public static final int kang1=0x7f07001e;
        public static final int kang2=0x7f07001f;
        public static final int kang3=0x7f070020;
        public static final int line1=0x7f070067;
        public static final int line2=0x7f07006a;
        public static final int listbotm=0x7f070071;
        public static final int listhead=0x7f07006f;
        public static final int listid=0x7f070070;
        public static final int lstimgid=0x7f070026;
        public static final int lstrelid=0x7f070024;
        public static final int lsttxtid=0x7f070025;
        public static final int phone=0x7f070077;
        public static final int phone1=0x7f070018;
        public static final int pic=0x7f070021;
        public static final int rbf1=0x7f070031;
        public static final int rbf10=0x7f07005e;
        public static final int rbf2=0x7f070036;
        public static final int rbf3=0x7f07003b;
        public static final int rbf4=0x7f070040;
        public static final int rbf5=0x7f070045;
        public static final int rbf6=0x7f07004a;
        public static final int rbf7=0x7f07004f;
        public static final int rbf8=0x7f070054;
        public static final int rbf9=0x7f070059;
        public static final int rbs1=0x7f070030;
        public static final int rbs10=0x7f07005d;
        public static final int rbs2=0x7f070035;
        public static final int rbs3=0x7f07003a;
        public static final int rbs4=0x7f07003f;
        public static final int rbs5=0x7f070044;
        public static final int rbs6=0x7f070049;
        public static final int rbs7=0x7f07004e;
        public static final int rbs8=0x7f070053;
        public static final int rbs9=0x7f070058;
        public static final int result=0x7f070060;
        public static final int rg1=0x7f07002f;
        public static final int rg10=0x7f07005c;
        public static final int rg2=0x7f070034;
        public static final int rg3=0x7f070039;
        public static final int rg4=0x7f07003e;
        public static final int rg5=0x7f070043;
        public static final int rg6=0x7f070048;
        public static final int rg7=0x7f07004d;
        public static final int rg8=0x7f070052;
        public static final int rg9=0x7f070057;
        public static final int room_ratingbar=0x7f070062;
        public static final int shi=0x7f070069;
        public static final int sro=0x7f070074;
        public static final int test2=0x7f070033;
        public static final int testbtnjg=0x7f070065;
        public static final int testry1=0x7f07002d;
        public static final int testry10=0x7f07005a;
        public static final int testry2=0x7f070032;
        public static final int testry3=0x7f070037;
        public static final int testry4=0x7f07003c;
        public static final int testry5=0x7f070041;
        public static final int testry6=0x7f070046;
        public static final int testry7=0x7f07004b;
        public static final int testry8=0x7f070050;
        public static final int testry9=0x7f070055;
        public static final int testryall=0x7f07002b;
        public static final int testryjg=0x7f07005f;
        public static final int testtext10=0x7f07005b;
        public static final int testtext2=0x7f07002e;
        public static final int testtext3=0x7f070038;
        public static final int testtext4=0x7f07003d;
        public static final int testtext5=0x7f070042;
        public static final int testtext6=0x7f070047;
        public static final int testtext7=0x7f07004c;
        public static final int testtext8=0x7f070051;
        public static final int testtext9=0x7f070056;
        public static final int testtextjg=0x7f070061;
        public static final int testtj=0x7f070063;
        public static final int textjp=0x7f070064;
        public static final int title=0x7f07000e;
        public static final int title2=0x7f070000;
        public static final int title3=0x7f07001b;
        public static final int top=0x7f070072;
        public static final int xing=0x7f07006c;
        public static final int xlist=0x7f070011;
        public static final int xlistview_footer_content=0x7f070078;
        public static final int xlistview_footer_hint_textview=0x7f07007a;
        public static final int xlistview_footer_progressbar=0x7f070079;
        public static final int xlistview_header_arrow=0x7f07007f;
        public static final int xlistview_header_content=0x7f07007b;
        public static final int xlistview_header_hint_textview=0x7f07007d;
        public static final int xlistview_header_progressbar=0x7f070080;
        public static final int xlistview_header_text=0x7f07007c;
        public static final int xlistview_header_time=0x7f07007e;
        public static final int xwbtnid1=0x7f070004;
        public static final int xwbtnid2=0x7f070005;
        public static final int xwbtnid3=0x7f070006;
        public static final int xwbtnid4=0x7f070007;
        public static final int xwbtnid5=0x7f070008;
        public static final int yi=0x7f070068;
        public static final int yweb=0x7f070081;
        public static final int zhu=0x7f07006b;
    }
    public static final class layout {
        public static final int amxw=0x7f030000;
        public static final int bao_item=0x7f030001;
        public static final int context=0x7f030002;
        public static final int exlist=0x7f030003;
        public static final int exlistitem=0x7f030004;
        public static final int gallery=0x7f030005;
        public static final int item=0x7f030006;
        public static final int kangfu=0x7f030007;
        public static final int list_item=0x7f030008;
        public static final int listitem=0x7f030009;
        public static final int load=0x7f03000a;
        public static final int main=0x7f03000b;
        public static final int test=0x7f03000c;
        public static final int three=0x7f03000d;
        public static final int tlist=0x7f03000e;
        public static final int two=0x7f03000f;
        public static final int web=0x7f030010;
        public static final int xlistview_footer=0x7f030011;
        public static final int xlistview_header=0x7f030012;
        public static final int xuewei=0x7f030013;
        public static final int zixun=0x7f030014;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int title1=0x7f050002;
        public static final int title2=0x7f050003;
        public static final int title3=0x7f050004;
        public static final int title4=0x7f050005;
        public static final int title5=0x7f050006;
        public static final int title6=0x7f050007;
    }
    public static final class color {
        public static final int color1=0x7f040000;
        public static final int color2=0x7f040001;
        public static final int color3=0x7f040002;
        public static final int color4=0x7f040003;
    }
    public static final class style {
        public static final int head=0x7f060002;
        public static final int roomRatingBar=0x7f060004;
        public static final int styleAy=0x7f060000;
        public static final int stylemain=0x7f060001;
        public static final int testtext=0x7f060003;
    }
    public static final class styleable {
        /** Attributes that can be used with a Gallery1.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup with="25%"></colgroup>
           <colgroup align="left"></colgroup>
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #Gallery1_android_galleryItemBackground miletra.view:galleryItemBackground}</code></td><td></td></tr>
           </table>
           @see #Gallery1_android_galleryItemBackground
         */
        public static final int[] Gallery1={
            0x0101004c
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#galleryItemBackground}
          attribute's value can be found in the {@link #Gallery1} array.


          <p>Use with {@link android.content.res.TypedArray#getDrawable TypedArray.getDrawable},
          or {@link android.content.res.TypedArray#getResourceId TypedArray.getResourceId} to get the attribute value.
          @attr name android:galleryItemBackground
        */
        public static final int Gallery1_android_galleryItemBackground=0;
    }
}
