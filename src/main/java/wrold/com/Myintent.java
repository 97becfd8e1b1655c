package wrold.com;

//封面持有的意图, 目前不带任何数据
public class Myintent {

}
