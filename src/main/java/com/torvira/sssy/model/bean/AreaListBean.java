/*
 * Holds the queryCity reply as twenty-six lists, one per capital letter A to Z, and each field's
 * name is the key it is read from. A letter with no cities stays null rather than empty, so code
 * that walks A through Z to build an indexed list has to skip the nulls. There is no map or array
 * view, so walking every letter means calling the twenty-six getters in turn.
 */
package com.torvira.sssy.model.bean;

import java.util.List;

/**
 * Reply of queryCity: the cities grouped by the initial letter of their pinyin; absent letters are null.
 */
public class AreaListBean {

    /**
     * Keep these names as single capital letters. A parser that matches keys to field names would
     * leave a renamed field null and report no error.
     */
    private List<AreaDetialsBean> A;
    private List<AreaDetialsBean> B;
    private List<AreaDetialsBean> C;
    private List<AreaDetialsBean> D;
    private List<AreaDetialsBean> E;
    private List<AreaDetialsBean> F;
    private List<AreaDetialsBean> G;
    private List<AreaDetialsBean> H;
    private List<AreaDetialsBean> I;
    private List<AreaDetialsBean> J;
    private List<AreaDetialsBean> K;
    private List<AreaDetialsBean> L;
    private List<AreaDetialsBean> M;
    private List<AreaDetialsBean> N;
    private List<AreaDetialsBean> O;
    private List<AreaDetialsBean> P;
    private List<AreaDetialsBean> Q;
    private List<AreaDetialsBean> R;
    private List<AreaDetialsBean> S;
    private List<AreaDetialsBean> T;
    private List<AreaDetialsBean> U;
    private List<AreaDetialsBean> V;
    private List<AreaDetialsBean> W;
    private List<AreaDetialsBean> X;
    private List<AreaDetialsBean> Y;
    private List<AreaDetialsBean> Z;

    /**
     * The getters return the held list itself, so a caller that changes a returned list also
     * changes the bean's copy.
     */
    public List<AreaDetialsBean> getA() { return A; }
    public List<AreaDetialsBean> getB() { return B; }
    public List<AreaDetialsBean> getC() { return C; }
    public List<AreaDetialsBean> getD() { return D; }
    public List<AreaDetialsBean> getE() { return E; }
    public List<AreaDetialsBean> getF() { return F; }
    public List<AreaDetialsBean> getG() { return G; }
    public List<AreaDetialsBean> getH() { return H; }
    public List<AreaDetialsBean> getI() { return I; }
    public List<AreaDetialsBean> getJ() { return J; }
    public List<AreaDetialsBean> getK() { return K; }
    public List<AreaDetialsBean> getL() { return L; }
    public List<AreaDetialsBean> getM() { return M; }
    public List<AreaDetialsBean> getN() { return N; }
    public List<AreaDetialsBean> getO() { return O; }
    public List<AreaDetialsBean> getP() { return P; }
    public List<AreaDetialsBean> getQ() { return Q; }
    public List<AreaDetialsBean> getR() { return R; }
    public List<AreaDetialsBean> getS() { return S; }
    public List<AreaDetialsBean> getT() { return T; }
    public List<AreaDetialsBean> getU() { return U; }
    public List<AreaDetialsBean> getV() { return V; }
    public List<AreaDetialsBean> getW() { return W; }
    public List<AreaDetialsBean> getX() { return X; }
    public List<AreaDetialsBean> getY() { return Y; }
    public List<AreaDetialsBean> getZ() { return Z; }
}
